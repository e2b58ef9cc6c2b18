/*
 * Gives applet subclasses console print helpers, loaders that turn a resource path into an icon,
 * label, picture button, sound clip or custom cursor, and a launcher for an external task manager.
 * Every picture builder goes through getIconBoth.
 */
import java.applet.Applet;
import java.applet.AudioClip;
import java.awt.Cursor;
import java.awt.Image;
import java.awt.Point;
import java.awt.Toolkit;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JLabel;

public class MyApplet extends Applet
{
  public static void println(String s)
  {
    System.out.println(s);
  }
  public static void print(String s)
  {
    System.out.print(s);
  }
  /**
   * Prints the string as is, with no format arguments.
   */
  public static void printf(String s)
  {
    print(s);
  }

  // The picture is found through the class's resources, from main() or from an applet host
  ImageIcon getIconBoth(String sFile)
  {
    // Any exception while building the icon gives null, so the label or button is made without a
    // picture.
    try {
      return new ImageIcon(getClass().getResource(sFile));
    }
    catch (Exception funnyImage) { return null; }
  }

  public JComponent createLabelWithPicture(String sFile, String caption)
  {
    return new JLabel(caption, getIconBoth(sFile), JLabel.CENTER);
  }

  public JButton createButtonWithPicture(String sFile)
  {
    return createButtonWithPicture(sFile, null);
  }
  public JButton createButtonWithPicture(String sFile, String caption)
  {
    return new JButton(caption, getIconBoth(sFile));
  }

  public AudioClip newAudioBoth(String sFile)
  {
    return Applet.newAudioClip(getClass().getResource(sFile));
  }

  public Cursor createMyCursorBoth(String sFile)
  {
    Image image = getIconBoth(sFile).getImage();
    // The hotspot is the image's top-left corner, and the file path doubles as the cursor's name.
    return Toolkit.getDefaultToolkit().createCustomCursor(image, new Point(0, 0), sFile);
  }

  public void runTaskManager()
  {
    try {
      // Starts the process without waiting for it; a failure to start is ignored.
      new ProcessBuilder("taskmgr").start();
    }
    catch (Exception noTaskManager) {}
  }
}
