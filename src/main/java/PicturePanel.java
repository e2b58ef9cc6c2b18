/*
 * Panel that loads a class-path image once at construction and paints it from (2,2) with an
 * optional red caption. paint chooses the drawn size: the panel's own size when wantResize is set,
 * the image's natural size otherwise, and the unscaled drawImage overload when the chosen width is
 * 0. The caption sits a quarter of the image width in and 24 pixels above the image bottom, or at
 * (12,12) when there is no image.
 */
import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Panel;
import java.awt.Toolkit;
import java.net.URL;

class PicturePanel extends Panel
{
    String filename   = null;
    String caption    = null;
    Image  image      = null;
    boolean wantResize= false;
  
    /**
     * A missing caption defaults to the empty string and a missing wantResize to false.
     */
    public PicturePanel(String filename, boolean wantResize)
    {
      this(filename, "", wantResize);
    }
    public PicturePanel(String filename)
    {
      this( filename, "", false);
    }
    public PicturePanel(String filename, String caption)
    {
      this( filename, caption, false);
    }
    public PicturePanel(String filename, String caption, boolean wantResize)
    {
      this.wantResize=wantResize;
  
      this.filename=filename;
      this.caption =caption;
  
      try {
        URL url = this.getClass().getResource(filename);
        image   = Toolkit.getDefaultToolkit().getImage(url);
      }
      catch (Exception funnyImage) {}
  
      this.repaint();
    }
  
    public void update(Graphics g)
    {
      paint(g);
    }
    public void paint(Graphics g)
    {
      int xCaption=12, yCaption=12, imgWidth, imgHeight=38;
      if(image!=null ) {
		imgWidth=0;
		// imgWidth stays 0 only if the size query throws, which selects the unscaled draw below.
		try{
			imgWidth= image.getWidth(this);
			imgHeight=image.getHeight(this);
		}
		catch (Exception bugOnly) {}
		  
        // With wantResize, a 186x120 panel stretches the picture to 186x120, ignoring its aspect
        // ratio.
        if(this.wantResize)
        	try{ 
        		imgWidth = getSize().width;
        		imgHeight= getSize().height;
        	} 
        	catch (Exception ok){} 
        	
        if (imgWidth==0)
        	g.drawImage( image, 2,2, this);
        else
        	g.drawImage( image, 2,2,imgWidth, imgHeight, this);
        	
        try{
          xCaption= image.getWidth(this)/4;
          yCaption= image.getHeight(this)-24;
        }
        catch (Exception sizeNotReady) {}
      }
      
      // caption at the bottom
      if(caption!=null) {
        g.setFont( new Font("細明體", Font.PLAIN,18) );
        g.setColor(Color.red);
        g.drawString( caption, xCaption, yCaption);
      }
    }
  }
