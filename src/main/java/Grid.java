/*
 * Builds a calculator-style AWT/Swing screen that runs either as an applet or, through main,
 * inside a Frame. init assembles a display row on top and a 2x3 grid holding a picture label, a
 * picture button, a digit pad, a task-manager button with the CommandPad log, a fun-button board
 * and a picture panel. Every digit and fun button reports to this object's actionPerformed. Each
 * press may first go to a special handler for the picture, who-am-I or task-manager button, and is
 * then always inserted into the display at the caret and logged on the CommandPad. The static
 * isApplication flag, set only by main, turns on window closing and frame-size printing.
 */
import java.applet.Applet;
import java.applet.AudioClip;
import java.awt.BorderLayout;
import java.awt.Button;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Cursor;
import java.awt.Font;
import java.awt.Frame;
import java.awt.Graphics;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Image;
import java.awt.Label;
import java.awt.Panel;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JTextField;
import javax.swing.SwingConstants;

public class Grid extends MyApplet implements ActionListener, SwingConstants
{
  /**
   * Column count given to the display text field; displayLength starts from it and is re-read from
   * the field at runtime.
   */
  protected static final int DISPLAY_LENGTH=38;
  private static final int WIDTH=558, HEIGHT=368;
  static final Font DISPLAY_FONT = new Font("Ludica Console", Font.BOLD, 24);

  static final Color DISPLAY_BG_COLOR = new Color( 198, 188, 188 );
  static final Color DISPLAY_FG_COLOR = new Color( 255,  58,  88 ); 	//the RED !
  static final String CAPTION_LAB_MYPIC = "親一下吧";
  static final Color COLOR_LAB_MYPIC = Color.red;
  static final String CAPTION_B_MYPIC   = "This is a Button";
  static final String LAUGH_NAME = "images/laugh.au";

  Toolkit toolkit;
  ImageIcon[] iconDigits= new ImageIcon[10];
  ImageIcon[] iconFun   = new ImageIcon[10];

  static final Font myFont16 = new Font("標楷體", Font.BOLD, 16);
  static final Font myFont18 = new Font("標楷體", Font.BOLD, 18);
  static final Font myFont24 = new Font("標楷體", Font.BOLD, 24);

  Image[] imageDigits= new Image[10];
  JButton[] bDigits  = new JButton[12];

  Image[] imageFun = new Image[10];
  Button[] bABC  = new Button[8];  //UNUSED buttons
  JButton[] bFun = new JButton[6];

  /**
   * Filled by the static block further down, at class load, so the digit commands exist before any
   * instance's init runs.
   */
  static String[] btnCMD1 = new String[12];
  static final String[] btnCMD2 = { "21 A", "22 B","23 C", "24 D", "25 E", "26 F", "27 +", "28 -"};
  static final String[] btnCMDFun= { "31 open", "32 nextp", "33 relative", "35 Mouth", "36 vote", "38 MC"};
  /**
   * Matches btnCMDFun and bFun by index; a leading colon makes a text button captioned with the
   * rest of the name, so ":MC" gives a button labelled MC.
   */
  static final String[] funFilename= { "open.gif", "nextpage.gif", "relative.gif", "mouth.jpg", "vote_a.gif", ":MC"};

  Frame f;
  Applet ap=null;

	  /**
	   * bMyPic, bTaskMgr and bWhoAmI are matched by identity in actionPerformed to pick a special
	   * handler.
	   */
	  JButton bMyPic=null, bTaskMgr=null;
	  JTextField display=null;
	  JButton bWhoAmI=null;
  
  /**
   * Receives every command and its source from processActionCommand.
   */
  CommandPad pLog=null;

  /**
   * In applet mode the applet itself serves as ap; main assigns ap again after construction.
   */
  public Grid()
  {
    // A frame not exist yet?
    if(this.ap==null) this.ap=this;
  }

  /**
   * True only when started through main; init, printFrameSize and WindowHandler read it to know
   * whether a Frame exists.
   */
  private static boolean isApplication=false;
  public static void main(String args[])
  {

    // Must be set before init, together with f, so that init attaches the window handler to the
    // frame.
    isApplication=true;
    Frame f= new Frame("Super Calculator 2008");
    Grid myWin= new Grid();
    f.add(myWin, "Center");
    myWin.ap= myWin;
    myWin.f = f;
    myWin.init();
	myWin.start();
    f.pack();
    f.setVisible(true);

    // Change the frame size at run-time
    int dx[]={988,  58,  88, 888,  98, 108, 128, 149,   58,  28};
    int dy[]={ 58, 888, 666, 888,  18,  28,  38,  58,   16,  38};
    // Each pass waits HEIGHT (368) ms and then resizes to the base size plus the offsets, so the
    // first pass gives 558+988 by 368+58 = 1546x426. The two passes where dy is 888 hold an extra
    // 888 ms, and a step that throws is skipped rather than ending the loop.
    for(int i=0; i<dx.length; i++)
    {
      try {
        try { Thread.sleep(HEIGHT); } catch(InterruptedException e){}
        f.setSize(WIDTH+dx[i], HEIGHT+dy[i]);
        f.validate();
        printFrameSize(myWin);
        if(dy[i]==888) try { Thread.sleep(888); } catch(InterruptedException e){}
      } catch (Exception e){ continue;}
    }
    printf("======== Main program finish ========\n");
  }

  /**
   * Prints the applet size and, in application mode only, the enclosing frame size; the cast
   * assumes me is a Grid in that mode.
   */
  static void printFrameSize(Applet me)
  {
    printf("Current Applet size = "+me.getSize()+"\n");
    if(isApplication) printf("  Frame size = "+((Grid)me).f.getSize()+"\n");
  }

  public void init()
  {
    MyApplet.println("= = => init( ) is running...");
    this.toolkit = Toolkit.getDefaultToolkit();

    // If I am called by Main(), add a WindowListener
    if(isApplication) {
      WindowHandler wndHandler = new WindowHandler(this);
      f.addWindowListener(wndHandler);
    }
    
    // The picture label and button come from inherited helpers and become the first two cells of
    // the button grid.
    JComponent lMyPic  =createLabelWithPicture("images/mypic.gif", CAPTION_LAB_MYPIC);
    lMyPic.setForeground(COLOR_LAB_MYPIC);
  
    bMyPic=createButtonWithPicture("images/gigi.jpg", CAPTION_B_MYPIC);
    bMyPic.setSize(58,58);
    bMyPic.validate();
    
    bMyPic.updateUI();
    bMyPic.setCursor( new Cursor(Cursor.HAND_CURSOR) );

    Container   pButton= new Panel();
    this.setLayout( new BorderLayout() );
    this.add( pButton, "Center");

    Panel pDisplay= new Panel();
    // Must come before the display styling below, since arrangeDisplay is what creates display.
    arrangeDisplay(pDisplay);

    this.add("North", pDisplay);

    /* Set the Display Font */
    display.setFont(DISPLAY_FONT );
    display.setBackground(DISPLAY_BG_COLOR);
    display.setForeground(DISPLAY_FG_COLOR);

    // pButton
    pButton.setLayout(new GridLayout(2,3));
    // GridLayout(2,3) fills row by row, so the six components added in this method land in two
    // rows of three.
    pButton.add(lMyPic);
    pButton.add(bMyPic);

    // Digits : DPad
    Panel pDPad= new Panel( new GridLayout(4,3));
    // Fills all twelve bDigits slots; the cursor loop and setActionCommandAndListener below depend
    // on that.
    layoutDigitsOnPanel( pDPad );
    pButton.add(pDPad);

    // Use the custom pointer cursor on the digit buttons
    Cursor cs= getMyCursor("images/point.gif");
    for(int i=0; i<=11; i++)
      this.bDigits[i].setCursor(cs);

    // *** pLog
    Container   pLoggers = new Panel( new GridLayout(2,1));
    pLoggers.add(bTaskMgr= new JButton("Run Task Manager"));
    pLoggers.add(pLog= new CommandPad() );
    pButton.add(pLoggers);
 
    //  Fun buttons
    createFunButtons();
    
    /* arrange the FUN! */
    Panel pFun = new Panel();
    // createFunButtons has already run, so all six fun buttons exist for the board layout.
    arrangeFunBoard(pFun);
    pButton.add( pFun );

    // Digits and fun buttons get their commands here. bWhoAmI aliases fun button 3 (command "35
    // Mouth"), so pressing it runs showWhoAmI and is then inserted and logged like any other
    // press.
    setActionCommandAndListener(this);
    this.bTaskMgr.addActionListener(this);
    this.bMyPic.addActionListener(this);
    this.bWhoAmI=bFun[3];

    pButton.add( new PicturePanel("images/funny.jpg", "照片 on Panel", true));
    
	// Sets the base size 558x368, which main's resize loop adds its offsets to.
	setSize(WIDTH, HEIGHT);
	validate();
	setVisible(true);    
  }

  void arrangeDisplay(Panel pDisplay)
  {
    // Lays out a single GridBag row: title label, the display spanning three cells, and the suffix
    // that closes the row with REMAINDER. The weightx values 0.72, 3.98 and 0.5 share out extra
    // width, so the display grows most.
    GridBagLayout gb= new GridBagLayout();
    pDisplay.setLayout(gb);
    GridBagConstraints gc= new GridBagConstraints();

    //  註記 ("超級計算器")
    Label l= new Label("超級計算器");
    l.setFont(DISPLAY_FONT);
    l.setForeground(Color.red);
    gc.fill=GridBagConstraints.NONE; gc.weightx=0.72; gc.gridheight=1; gc.gridwidth=1;
    gb.setConstraints (l, gc );
    pDisplay.add(l);

    //  display = your monitor
    display = new JTextField("Welcome to Disney World", DISPLAY_LENGTH );
    // displayLength mirrors the field's column count, 38 here.
    displayLength = display.getColumns();
    // The caret starts after the welcome text, so the first press appends to its end.
    display.setCaretPosition( display.getText().length() );
    display.requestFocus();

    gc.fill=GridBagConstraints.BOTH; gc.gridwidth=3; gc.weightx=3.98;
    gb.setConstraints (display, gc );
    pDisplay.add(display);

    //  suffix ("帥吧")
    JComponent suffix = new JLabel("帥吧");
    suffix.setForeground( new Color(58,168,58));
    gc.fill=GridBagConstraints.NONE; gc.weightx=0.5; gc.gridwidth=GridBagConstraints.REMAINDER;
    gb.setConstraints (suffix, gc );
    pDisplay.add(suffix);
  }

  /**
   * GridLayout(4,3) fills row by row: digits 1-9 form three rows, then 0, +/- and dot form the
   * bottom row. Slots 10 and 11 are text buttons, not pictures.
   */
  void layoutDigitsOnPanel(Panel p)
  {
    int i;
    for(i=1; i<=9; i++) {
      bDigits[i]=createButtonWithPicture("images/d"+i+".gif");
      p.add(bDigits[i]);
    }
    bDigits[0]=createButtonWithPicture("images/d0.gif");
    JButton mult=new JButton("+/-");
    mult.setFont(new Font("Roman", Font.BOLD, 14));
    JButton dot=new JButton(".");
    dot.setFont(myFont24);
    bDigits[10]=mult;
    bDigits[11]=dot;
    p.add(bDigits[0]);
    p.add(bDigits[10]);
    p.add(bDigits[11]);
  }

  void createFunButtons()
  {
    for(int i=0; i< bFun.length; i++) {
      if (funFilename[i].startsWith(":")) // a text button instead of a picture
        bFun[i]=new JButton( funFilename[i].substring( 1) );
      else
        bFun[i]=createButtonWithPicture("images/"+funFilename[i]);
    }
  }
  
  /**
   * bFun[0] and bFun[1] share the first row and bFun[2] takes a row alone. bFun[3] spans two rows
   * at the left while bFun[4] and then bFun[5] end the two rows beside it. The same constraints
   * object is reused, so each field change lasts until it is set again.
   */
  void arrangeFunBoard(Panel pFun)
  {
    GridBagLayout gb= new GridBagLayout();
    pFun.setLayout(gb);
    GridBagConstraints gc= new GridBagConstraints();

    /* This is to arrange the FUN! */
    Font fnt= new Font("Ludica Console", Font.BOLD, 12);
    Cursor cs = null;

    gc.fill=GridBagConstraints.BOTH; gc.weightx=1;  gc.gridheight=1; gc.gridwidth=1;
    gb.setConstraints (bFun[0], gc ); pFun.add(bFun[0]);
    gc.gridwidth=GridBagConstraints.REMAINDER;
    gb.setConstraints (bFun[1], gc ); pFun.add(bFun[1]);
    gc.weightx=0; gc.gridwidth=GridBagConstraints.REMAINDER;
    gb.setConstraints (bFun[2], gc ); pFun.add(bFun[2]);
    gc.weightx=0;   gc.weighty=1;
    gc.gridwidth=1; gc.gridheight=2;
    gb.setConstraints (bFun[3], gc ); pFun.add(bFun[3]);
    gc.weighty=0; gc.gridheight=1;
    gc.gridwidth=GridBagConstraints.REMAINDER; gc.fill=GridBagConstraints.HORIZONTAL;
    gb.setConstraints (bFun[4], gc ); pFun.add(bFun[4]);
    bFun[5].setFont(fnt);
    gc.fill=GridBagConstraints.BOTH;
    gb.setConstraints (bFun[5], gc ); pFun.add(bFun[5]);

  }
  /**
   * Pairs each button with the command at the same index, so bDigits[10] sends "11 toggle" and
   * bDigits[11] sends "12 dot". Both button arrays must already be filled or this throws.
   */
  void setActionCommandAndListener(ActionListener myListener)
  {
    for(int i=0; i< bDigits.length; i++) {
      bDigits[i].addActionListener( myListener );
      bDigits[i].setActionCommand( btnCMD1[i]  );
    }
    for(int i=0; i< bFun.length; i++) {
      bFun[i].addActionListener( myListener );
      bFun[i].setActionCommand( btnCMDFun[i] );
    }
  }
  
  /**
   * These lifecycle and painting overrides only log the call before delegating to the superclass.
   */
  public void stop()
  {
    MyApplet.println("= = =< stop( ) is running...");
    super.stop();
  }

  public void repaint()
  {
    MyApplet.println("- - - repaint( ) is called...");
    super.repaint();
  }
  public void update(Graphics g)
  {
    MyApplet.println("- - -  update(g) is called...");
    super.update(g);
  }
  public void paint(Graphics g)
  {
    MyApplet.println("- - -   paint(g) is called...");
    super.paint(g);
  }

  // Handling button-pressing
  public void actionPerformed(ActionEvent e)
  {
    String sCmd = e.getActionCommand();
    Object src  = e.getSource();
    try{
      // A console logging failure is ignored so the press still reaches the handlers.
      MyApplet.print("Command = "+sCmd);
      MyApplet.println("");
    }
    catch (Exception zeroSize) {}

    // The three special cases exclude each other, but every press, these three included, falls
    // through to processActionCommand.
    if (src==this.bMyPic) {
      changeColor( this.bMyPic );
      try{
    	printFrameSize( this.ap );
        playFile(LAUGH_NAME);
      }
      catch (Exception zeroSize) {}
    }
    else if (src==this.bWhoAmI) {
      showWhoAmI(); // show my name
    }
    else if (src==this.bTaskMgr) {
      runTaskManager();
    }
    processActionCommand(sCmd, src);  // Generic handles of all ActionCommands
  }

  //========================================
  protected int displayLength=DISPLAY_LENGTH;  // Length of display will be adjusted at runtime
  
  /**
   * Refreshes displayLength, then inserts the command text and logs it. Each step has its own
   * catch, so a failed display update still lets the log run.
   */
  void processActionCommand(String sCmd, Object src)
  {
    int displayWidth;
    
    displayWidth=display.getSize().width;

    displayLength=display.getColumns();
    
    try {
      showTextOnDisplay(sCmd); // Show text on the display
    }
    catch (Exception zeroSize) {}

    try {  // log
      pLog.writeLog(sCmd, src);
    }
    catch (Exception zeroSize) {}
  }

  //========================================
  
  protected int textCursorPosition=999;

  /**
   * Inserts txt at the caret and moves the caret past it: with "Welcome" and the caret at 3,
   * pressing 5 gives "Wel5come" with the caret at 4.
   */
  void showTextOnDisplay(String txt)
  {
      int cPos;
      
      cPos   = display.getCaretPosition();
            
      int len= txt.length();

      String str= display.getText();
      String head   = str.substring(0, cPos);

      // insert the text at the caret
      str=head + txt + str.substring(cPos);
      
      textCursorPosition= cPos+len;
      
      display.setHorizontalAlignment(RIGHT);
      
      display.setText( str);     
      display.setCaretPosition( textCursorPosition );
    
    display.requestFocus();
    
    // Revalidating the parent lets the GridBag row lay out again after the text change.
    display.getParent().validate();
  }


//== the method that changes the backgound color of gigi
  protected int visitChangeColor=0;
	void changeColor(Component oComp)
	{
		// The first call, checked before the post-increment, sets plain red. Later calls shift the
		// current red channel by up to 168 and wrap modulo 256, so 200 plus 100 gives 44.
		if (visitChangeColor++==0)
		{
			oComp.setBackground(Color.red);
			return;
		}
		Color C=oComp.getBackground();
		int r=C.getRed();
		int g=C.getGreen();
		int b=C.getBlue();

		// Make the gigi's color different every time
		r= (int)(r + 168*Math.random() ) % 256;
		g= (int)(r + 168*Math.random() ) % 256;
		b= (int)(r + 168*Math.random() ) % 256;

		oComp.setBackground( new Color(r,g,b));
		return;
	}

	/**
	 * Replaces the whole display text, then plays a sound and blocks the calling event thread for
	 * about 568 ms.
	 */
	void showWhoAmI()
	{
	  try{
		display.setText( "demo@mail.example" );
		MyApplet.println("by 陳大同 demo@mail.example");
	  }
	  catch( Exception e){}

	  try {
	      playFile("images/welcome.wav");
	      Thread.sleep( 568 );
	  } catch (java.lang.InterruptedException e) { ; }
	}


  AudioClip song=null;
  static {
	// Runs once at class load: digits 0-9 send their own digit as the command, and the +/- and dot
	// buttons send "11 toggle" and "12 dot".
	for(int i=0; i<=9; i++)
	  btnCMD1[i]= ""+i;

	btnCMD1[10]= "11 toggle";
	btnCMD1[11]= "12 dot";
  }

  /**
   * song is cleared first, so when loading throws the caller gets null rather than an older clip.
   * Every error, including a status-bar failure, is swallowed.
   */
  public AudioClip playFile( String sFile )
  {
    try{
      song=null;
      if (isApplication)
    	song=newAudioBoth(sFile);
      else
        song=newAudioBoth(sFile);

      song.play();
      String sStatus="...Playing .."+sFile;
      try{  showStatus(sStatus); }
      catch (Exception bad) {}
    }
    catch (Exception hasError) { }
    return song;
  }
  
  Cursor getMyCursor( String sFile )
  {
    if(isApplication) return createMyCursorBoth(sFile);
    return createMyCursorBoth(sFile);
  }

  //========================================
  // My windowListener
  static class WindowHandler extends WindowAdapter
  {
    private final Grid frame;
    WindowHandler(Grid frame) { this.frame = frame; }

    /**
     * Exits the JVM only in application mode; in an applet the close event is ignored.
     */
    public void windowClosing(WindowEvent e)
    {
      if(!isApplication) return;
      System.exit(0);
    }
  }

}
