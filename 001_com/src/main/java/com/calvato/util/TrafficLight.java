/*
 * Draws a row or column of round lamps, each on or off in its own color, and can make chosen lamps
 * blink on a separate thread. The outer panel keeps the Light list, the geometry fields and a
 * per-panel LOCK; the TrafficLightUI delegate reads them to paint, and FlashLight reads and
 * toggles the same list. Every public setter first calls flashStop and then works under LOCK, so
 * blinking ends before the change is applied. Preferred and minimum sizes are recomputed whenever
 * the lamp count or orientation changes.
 */
package com.calvato.util;

import com.calvato.fwk.FwkPanel;
import com.calvato.fwk.FwkThread;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.MultipleGradientPaint.CycleMethod;
import java.awt.RadialGradientPaint;
import java.awt.Rectangle;
import java.awt.RenderingHints;
import java.util.BitSet;
import java.util.Vector;

import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.plaf.PanelUI;

public class TrafficLight extends FwkPanel {

   public final static int SHADOW = 2;
   public final static int RADIUS = 10;
   public final static int PAD = RADIUS/2;
   public final static int HORIZONTAL = 1;
   public final static int VERTICAL = 0;
   Color shadowColor = Color.gray;

   protected int radius = RADIUS;
   protected int pad = RADIUS/2;
   protected int shadow = SHADOW;

   protected int orientation = VERTICAL;

   
   /**
    * Holds Light objects in display order; an index here is the lamp number used by turnOn, flash
    * and the other setters, and the bit index in FlashLight's sets.
    */
   protected Vector lights = new Vector();

   /**
    * Non-null only while a blink thread is running; flashAll does nothing while it is set, and
    * flash(int) and flash(BitSet) stop it first.
    */
   protected FlashLight flashLight = null;

public class FlashLight extends FwkThread {

   BitSet marked;
   BitSet savedStatus;
   
   /**
    * Takes a snapshot of which lamps are lit when the flasher is built, before it starts, so run
    * can restore exactly that state when it ends.
    */
   public FlashLight(BitSet marker) {
      super();
      marked = marker;

      int size = lights.size();
      savedStatus = new BitSet(size);
      for(int i=0;i<size;i++) {
         Light light = (Light)lights.get(i);
         if( light.isOn() ) savedStatus.set(i);
      }
      
   }
   
   /**
    * Holds LOCK for the whole blink loop, so other threads that synchronize on LOCK proceed only
    * after the loop exits. Every 500 ms each marked lamp is inverted and the panel repainted.
    * BitSet.size() is the bit space allocated, usually a multiple of 64, not the lamp count, so
    * only set bits reach lights.get.
    */
   public void run() {
      synchronized( LOCK ) {
         try {
            while(true) {
               int size = marked.size();
               for(int i=0;i<size;i++) {
                  if( marked.get(i) ) {
                     Light light = (Light)lights.get(i);
                     if( light.isOn() ) 
                        light.turnOn(false);
                     else
                        light.turnOn(true);
                  }
               }
               TrafficLight.this.repaint();
               Thread.sleep(500);
            }
         }
         catch(Throwable t) {
            // restore the state from before flashing
            int size = lights.size();
            for(int i=0;i<size;i++) {
               Light light = (Light)lights.get(i);
               light.turnOn(savedStatus.get(i));
            }
         }
      }
      // Repaints after the lock is released so the restored state is shown.
      TrafficLight.this.repaint();
   }
   
}
public class Light {

   Color color;
   Color offColor = Color.darkGray;
   boolean on = false;

   public Light(boolean on, Color color) {
      this.on = on;
      this.color = color;
   }
   
   public void turnOn(boolean on) {
      this.on = on;
   }
   
   public boolean isOn() {
      return on;
   }
   
   public void setColor(Color color) {
      this.color = color;
   }

   public void setOffColor(Color color) {
      this.offColor = color;
   }
   
   public Color getColor() {
      return color;
   }

   public Color getOffColor() {
      return offColor;
   }
   
   /**
    * Draws the gray shadow offset by shadow pixels right and down first, then the lamp at the
    * origin on top of it, so the shadow shows only along the lower right edge.
    */
   public void paint(Graphics2D g) {
      g.setRenderingHint(RenderingHints.KEY_ANTIALIASING,
                         RenderingHints.VALUE_ANTIALIAS_ON);
      
      g.setColor(shadowColor);
      g.fillOval(shadow, shadow, 2*radius, 2*radius);
      
      Rectangle	bounds = new Rectangle(0,0,2*radius,2*radius);
      // The gradient spans the bounds of the circle and runs
	  // between a brighter and a darker shade of the color.
      Color col;

      // Lit lamps use color; unlit lamps use offColor, which starts as dark gray.
      if( on )
         col = color;
      else
         col = offColor;
      
	  RadialGradientPaint paint = new RadialGradientPaint(bounds,
					new float[] {0f, 1f},
					new Color[] {col.brighter().brighter(), col.darker()},
					CycleMethod.NO_CYCLE);
      // Set the paint and use it to fill a circle.
	  g.setPaint(paint);
	  g.fillOval(bounds.x,bounds.y,bounds.width,bounds.height);

   }
   
}
public class TrafficLightUI extends PanelUI {

   /**
    * Paints each lamp at the origin of its own copy of the graphics, so hints and paint set by
    * Light.paint do not carry over, while the translations pile up on g. The first lamp sits at
    * (pad,pad) and each next one moves by pad plus a diameter; with radius 16 and pad 8
    * horizontally, lamps start at x = 8, 48, 88.
    */
   public void paint(Graphics gr, JComponent c) {
      super.paint(gr, c);

      Graphics2D g = (Graphics2D)gr.create();
      
      g.translate(pad,pad);

      int size = lights.size();

      for(int i=0;i<size;i++) {
         Light light = (Light)lights.get(i);
         light.paint((Graphics2D)g.create());
         if( orientation == VERTICAL )
            g.translate(0,pad+2*radius);
         else
            g.translate(pad+2*radius,0);
      }
               
   }
   
}
/**
 * One per TrafficLight instance, so a flashing panel holds off changes only on itself.
 */
protected final Object LOCK = new Object();

   /**
    * Installs the painting delegate; radius and pad keep their defaults of 10 and 5 here.
    */
   public TrafficLight() {
      super();
      setUI(new TrafficLightUI());
   }

   /**
    * Pad is always half the radius. The size is not recomputed here, so the radius has to be set
    * before lamps are added.
    */
   public TrafficLight(int radius) {
      this();
      this.radius = radius;
      this.pad = radius/2;
   }
   
   public void add(Color color) {
      add(color,false);
   }
   
   public void add(Color color, boolean on) {
      flashStop();
      synchronized( LOCK ) {
         Light light = new Light(on,color);
         lights.add(light);
         int size = lights.size();
         // Across the row the size is one diameter plus two pads; along it, size diameters plus
         // size+1 pads. For example radius 16, pad 8 and four lamps horizontally give 2*4*16+5*8 =
         // 168 wide by 32+16 = 48 high.
         if( orientation == VERTICAL )
            setPreferredSize(new Dimension(
               2*radius+2*pad,
               2*size*radius+(size+1)*pad)
            );
         else
            setPreferredSize(new Dimension(
               2*size*radius+(size+1)*pad,
               2*radius+2*pad)
            );
         setMinimumSize(getPreferredSize());
         revalidate();
         repaint();
      }
   }
   
   /**
    * An index out of range is ignored, but blinking is still stopped and the panel repainted.
    */
   public void turnOn(int no) {
      flashStop();
      synchronized( LOCK ) {
         if( no >= 0 && no < lights.size() ) {
            Light light = (Light)lights.get(no);
            light.turnOn(true);
         }
         repaint();
      }
   }
   
   public void turnOff(int no) {
      flashStop();
      synchronized( LOCK ) {
         if( no >= 0 && no < lights.size() ) {
            Light light = (Light)lights.get(no);
            light.turnOn(false);
         }
         repaint();
      }
   }
   
   public void setColor(int no, Color color) {
      flashStop();
      synchronized( LOCK ) {
         if( no >= 0 && no < lights.size() ) {
            Light light = (Light)lights.get(no);
            light.setColor(color);
         }
         repaint();
      }
   }
   
   public void setOffColor(int no, Color color) {
      flashStop();
      synchronized( LOCK ) {
         if( no >= 0 && no < lights.size() ) {
            Light light = (Light)lights.get(no);
            light.setOffColor(color);
         }
         repaint();
      }
   }
   
   /**
    * Marks every lamp; an already running flasher, even one for a single lamp, is left as it is.
    */
   public void flashAll() {
      if( flashLight == null )
         synchronized( LOCK ) {
            BitSet mark = new BitSet(lights.size());
            for(int i=lights.size()-1;i>=0;--i) 
               mark.set(i);
            flashLight = new FlashLight(mark);
            flashLight.start();
         }      
   }
   
   public void flash(BitSet bitSet) {
      if( flashLight != null ) flashStop();
      if( flashLight == null )
         synchronized( LOCK ) {
            flashLight = new FlashLight(bitSet);
            flashLight.start();
         }
   }
   
   /**
    * A negative number makes BitSet.set throw IndexOutOfBoundsException, after any old flasher has
    * already been stopped.
    */
   public void flash(int no) {
      if( flashLight != null ) flashStop();
      if( flashLight == null )
         synchronized( LOCK ) {
            BitSet mark = new BitSet(lights.size());
            mark.set(no);
            flashLight = new FlashLight(mark);
            flashLight.start();
         }
   }
   
   public void flashStop() {
      if( flashLight != null ) {
         // Interrupting ends the sleep in the running loop, which triggers the state restore in
         // FlashLight.run.
         flashLight.stop();
         // Clearing the field lets the next flash call start a new thread.
         flashLight = null;
      }
   }
   
      /**
       * Prints the java.vm.version property, overwrites it in this JVM and prints it again, then
       * shows four horizontal lamps, blinks the third, and after three seconds turns on the
       * fourth, which ends the blinking, and colors the second blue.
       */
      public static void main(String[] args) {
         System.out.println(System.getProperty("java.vm.version"));
         System.setProperty("java.vm.version","demo");
         System.out.println(System.getProperty("java.vm.version"));
      JFrame          frame = new JFrame();
      TrafficLight    tl = new TrafficLight(16);
      tl.setOrientation(HORIZONTAL);
      tl.add(Color.red.brighter(),true);
      tl.add(Color.orange,true);
      tl.add(Color.green,true);
      tl.add(new Color(0.5f,0.7f,0.9f),false);
      
      
      frame.setContentPane(tl);
      frame.pack();
      frame.setVisible(true);
      tl.flash(2);
      try { Thread.sleep(3000); } catch(Throwable t) {}
      tl.turnOn(3);
      tl.setColor(1,Color.blue);
   }

   /**
    * Any value other than VERTICAL is stored as HORIZONTAL. Sizes are recomputed only on an actual
    * change, and unlike add no repaint is requested.
    */
   public void setOrientation(int orientation) {
      int old = getOrientation();
      if( orientation == VERTICAL )
         this.orientation = VERTICAL;
      else
         this.orientation = HORIZONTAL;
      if( this.orientation != old ) {
         int size = lights.size();
         if( getOrientation() == VERTICAL )
            setPreferredSize(new Dimension(
               2*radius+2*pad,
               2*size*radius+(size+1)*pad)
            );
         else
            setPreferredSize(new Dimension(
               2*size*radius+(size+1)*pad,
               2*radius+2*pad)
            );
         setMinimumSize(getPreferredSize());
         revalidate();
      }
   }
   public int getOrientation() {
      return orientation;
   }

}
