/*
 * Panel that keeps the latest action command and its source and redraws them in red, with a
 * console reminder near its bottom edge.
 */
import java.awt.Color;
import java.awt.Graphics;
import java.awt.Panel;

class CommandPad extends Panel
{
  String cmd="";
  Object who=null;
  
  public CommandPad()
  {
  }

  public void writeLog(String cmd, Object who)
  {
    this.cmd=cmd;
    this.who=who;
    repaint();
  }
  public void paint(Graphics g)
  {
    int x=8, y=78;
    g.setColor(Color.red);
    // The reminder sits 16 pixels above the bottom edge, or stays at 78 if the size lookup throws.
    try { y=getSize().height-16; } catch(Exception e) { }
    g.drawString("請開 Java 主控台看看", x, y);
    g.drawString("Got your ActionCommand:", 8, 16);
    g.drawString(cmd, 58, 28);
    if (who!=null)
      g.drawString("by "+who, 8, 49);
  }
}
