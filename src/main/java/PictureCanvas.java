/*
 * Canvas that loads an image from the class path in its constructor and paints it at (2,2) with a
 * red caption placed relative to the image.
 */
import java.awt.Canvas;
import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Toolkit;
import java.awt.image.ImageObserver;
import java.net.URL;

class PictureCanvas extends Canvas implements ImageObserver
{
  String filename   = null;
  String caption    = null;
  Image  image      = null;

  public PictureCanvas(String filename)
  {
    this(filename, "");
  }

  public PictureCanvas(String filename, String caption)
  {
    this.filename=filename;
    this.caption =caption;

    try {
      // Any lookup or load exception leaves image null, so paint draws only the caption at
      // (12,12).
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
    int xCaption=12, yCaption=12;
    if(image!=null ) {
      // Passing this as the observer repaints as pixels arrive. Until then getWidth and getHeight
      // return -1, which puts the caption at (0,-25).
      g.drawImage( image, 2,2, this);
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
