/*
 * Renders a marker component on a 2D plot: a thin strip beside the axes, filled bands that mark
 * value intervals of a marker group and its child groups, and optional handle glyphs at each
 * band's edges and centre. paint sizes the marker's bounding box from the axes or the display box,
 * then calls draw, which applies getAxisTransformation and recurses through drawGroupArea. When
 * not printing and the component is decorated, paint also calls drawHandles, which builds its own
 * value-to-device transform and recurses through drawGroupHandles into the three handle-image
 * methods. The bind type decides throughout whether intervals run along x or y, and log axes are
 * handled by converting bounds to base-10 logarithms.
 */
package com.calvato.p2d;

public class P2DMarkerView extends com.calvato.p2d.P2DComponentView implements com.calvato.interfaces.p2d.P2DMarkerViewInterface {
 public static final String version = "$Revision: 1.4 $";
 /**
  * Natural log of 10; dividing Math.log(v) by it gives log10(v), for example ln(1000)/ln(10) = 3.
  */
 final static double log10 = Math.log(10.0);
 
 /**
  * Handle glyph size, used after drawHandles resets the graphics transform to identity, so it is
  * in device units whatever the zoom.
  */
 final static int handleWidth = 5;
 final static int handleHeight = 12;

 /**
  * Errors anywhere in painting are caught at the end, so a failing marker prints a stack trace
  * instead of propagating out of paint.
  */
 public void paint(com.calvato.interfaces.p2d.P2DComponentInterface component, com.calvato.interfaces.p2d.P2DContainerInterface container, java.awt.Graphics2D g2) {
  try {
   if(component.isVisible()) {
    java.awt.Graphics2D g=(java.awt.Graphics2D)g2.create();
    com.calvato.interfaces.p2d.P2DAxisInterface xAxis=((com.calvato.interfaces.p2d.P2DMarkerInterface)component).getXAxis();
    com.calvato.interfaces.p2d.P2DAxisInterface yAxis=((com.calvato.interfaces.p2d.P2DMarkerInterface)component).getYAxis();
    com.calvato.interfaces.p2d.P2DBoundingBoxInterface bx=xAxis.getBoundingBox();
    com.calvato.interfaces.p2d.P2DBoundingBoxInterface by=yAxis.getBoundingBox();
    java.awt.geom.Point2D xLower=bx.getLower();
    java.awt.geom.Point2D yLower=by.getLower();
    java.awt.geom.Point2D xUpper=bx.getUpper();
    java.awt.geom.Point2D yUpper=by.getUpper();

    com.calvato.interfaces.p2d.P2DAxisTypeInterface type=((com.calvato.interfaces.p2d.P2DMarkerInterface)component).getBind();
    // db is the component's optional display box; when it is null the marker strip and the bands
    // are sized from the axis bounding boxes instead.
    com.calvato.interfaces.p2d.P2DBoundingBoxInterface bb,db=((com.calvato.interfaces.p2d.P2DMarkerInterface)component).getDisplayBoundingBox();

    // Create marker's boundings box
    if(db==null) {
     // _X is the value taken as the X-axis binding (see getAxisTransformation). The marker strip
     // then spans the full x extent, and its height is one tenth of the y axis height. Any other
     // value places a vertical strip to the right of the x axis instead.
     if(type.getValue()==com.calvato.interfaces.p2d.P2DAxisTypeInterface._X) {
      // Example: a y axis box from 0 to 300 gives delta 30, so the strip runs from yLower to
      // yLower-30 across the whole x extent.
      double delta=(yUpper.getY()-yLower.getY())*0.1;
      bb=new P2DBoundingBox(xLower.getX(),yLower.getY(),xUpper.getX(),yLower.getY()-delta);
     } else {
      double delta=(yUpper.getY()-yLower.getY())*0.1;
      bb=new P2DBoundingBox(xUpper.getX(),yLower.getY(),xUpper.getX()+delta,yUpper.getY());
     }
    } else {
     // With a display box, the strip is a tenth of that box's size: for _X a strip 0.1 of db's
     // height placed just below db's lower y, for example height 200 gives 20; otherwise a strip
     // 0.1 of db's width to the right of db's upper x.
     if(type.getValue()==com.calvato.interfaces.p2d.P2DAxisTypeInterface._X) {
      double delta=db.getHeight()*0.1;
      bb=new P2DBoundingBox(xLower.getX(),db.getLower().getY()-delta,xUpper.getX(),db.getLower().getY());
     } else {
      double delta=db.getWidth()*0.1;
      bb=new P2DBoundingBox(db.getUpper().getX(),yLower.getY(),db.getUpper().getX()+delta,yUpper.getY());
     }
    }

    // set marker's box
    component.setBoundingBox(bb);

    // set 2D transform and configure stuff
    g.transform(component.getTransform());
    component.configure(g);
    component.registerContainer(container,g);
    java.awt.Graphics2D g2d=(java.awt.Graphics2D)g.create();

    drawBackground(component,container,g);
    g2d.dispose();
    // ---------------------------------------------------------------------
    // Draw markers
    // ---------------------------------------------------------------------
    com.calvato.interfaces.p2d.P2DMarkerGroupInterface group=((com.calvato.interfaces.p2d.P2DMarkerInterface)component).getMarkerGroup();
    if(group != null) {
     if((group.hasChildren()==true) || (group.hasValidValues()==true)) {
      if((xAxis != null) && (yAxis != null)) {
       // g2d is taken from the caller's g2, not from g, so the component transform is not applied
       // here; draw maps values straight into display box coordinates through
       // getAxisTransformation.
       g2d=(java.awt.Graphics2D)g2.create();
       component.configure(g2d);
       // Without a display box the bands use the axis bounding box. With one, the bound dimension
       // takes its extent from the axes and the other dimension from db, so for _X the band spans
       // the axis x range and db's y range.
       if(db==null) {
        db=com.calvato.p2d.P2D.getAxisBoundingBox(xAxis,yAxis);
       } else {
        com.calvato.interfaces.p2d.P2DBoundingBoxInterface bi=com.calvato.p2d.P2D.getAxisBoundingBox(xAxis,yAxis);
        if(type.getValue()==com.calvato.interfaces.p2d.P2DAxisTypeInterface._X)
         db=new P2DBoundingBox(bi.getLower().getX(),db.getLower().getY(),bi.getUpper().getX(),db.getUpper().getY());
        else
         db=new P2DBoundingBox(db.getLower().getX(),bi.getLower().getY(),db.getUpper().getX(),bi.getUpper().getY());
       }
       draw(component,container,g2d,db);
       g2d.dispose();
       // Handles are drawn only on screen, never while printing, and only when the component is
       // decorated.
       if(((com.calvato.p2d.P2D.getPrinting()==false) && (component.getDecorated()==true))) {
        g2d=(java.awt.Graphics2D)g.create();
        drawHandles(component,container,g,bb,xAxis,yAxis);
        g2d.dispose();
       }
      }
     }
    }

    // ---------------------------------------------------------------------
    // Draw Children
    // ---------------------------------------------------------------------
    g2d=(java.awt.Graphics2D)g.create();
    // Children are drawn after the markers and handles, and the frame last, so the frame sits
    // above everything else.
    drawChildren(component,container,g);
    g2d.dispose();

    g2d=(java.awt.Graphics2D)g.create();
    drawFrame(component,container,g);
    g2d.dispose();

    g.dispose();
   }
  } catch(Throwable t) {
   t.printStackTrace();
  }
 }
 /**
  * Returns a transform taking band coordinates to the display box: along the bound axis the value
  * range fills the box, and the other coordinate runs from 0 to 1 across the box. When the bind
  * matches neither _X nor _Y, or the matching axis is null, the identity transform is returned.
  */
 protected java.awt.geom.AffineTransform getAxisTransformation(com.calvato.interfaces.p2d.P2DAxisTypeInterface type,com.calvato.interfaces.p2d.P2DAxisInterface xAxis,com.calvato.interfaces.p2d.P2DAxisInterface yAxis,com.calvato.interfaces.p2d.P2DBoundingBoxInterface displayBox) {
  boolean isLog;
  com.calvato.interfaces.p2d.P2DRange1DInterface range;

  java.awt.geom.AffineTransform ret=new java.awt.geom.AffineTransform();
  if((type.getValue()==com.calvato.interfaces.p2d.P2DAxisTypeInterface._X) && (xAxis != null)) {
   // Handle X_AXIS Case
   // -------------------------------------------------------------------
   isLog=xAxis.getLog();
   range=xAxis.getRange();
   // In log mode the range bounds are rewritten as log10 values through setLower and setUpper, for
   // example 1..1000 becomes 0..3. A lower bound of 0 gives negative infinity and is replaced by
   // log10 of Float.MIN_VALUE, about -44.85.
   if(isLog) {
    range.setLower(java.lang.Math.log(range.getLower())/log10);
    range.setUpper(java.lang.Math.log(range.getUpper())/log10);
    if(range.getLower()==java.lang.Double.NEGATIVE_INFINITY)
     range.setLower(java.lang.Math.log(java.lang.Float.MIN_VALUE)/log10);
    if(range.getUpper()==java.lang.Double.POSITIVE_INFINITY)
     range.setUpper(java.lang.Math.log(java.lang.Float.MAX_VALUE)/log10);
   } else {
    // In linear mode infinite bounds are replaced by Float.MIN_VALUE and Float.MAX_VALUE so that
    // getDistance stays finite.
    if(range.getLower()==java.lang.Double.NEGATIVE_INFINITY)
     range.setLower(java.lang.Float.MIN_VALUE);
    if(range.getUpper()==java.lang.Double.POSITIVE_INFINITY)
     range.setUpper(java.lang.Float.MAX_VALUE);
   }
   // Applied right to left to a point (v, t): flip t, shift v by the range lower, scale by
   // width/distance and by height, then move to the box's bottom-left. Example: box lower (100,
   // 50), width 200, height 20, range 0..10 maps (5, 0) to (200, 70) and (5, 1) to (200, 50).
   ret.translate(displayBox.getLower().getX(),displayBox.getLower().getY()+displayBox.getHeight());
   ret.scale(displayBox.getWidth()/range.getDistance(),displayBox.getHeight());
   ret.translate(-range.getLower(),0);
   ret.scale(1,-1);
  } else if((type.getValue()==com.calvato.interfaces.p2d.P2DAxisTypeInterface._Y) && (yAxis != null)) {
   // Handle Y_AXIS Case
   // -------------------------------------------------------------------
   isLog=yAxis.getLog();
   range=yAxis.getRange();
   if(isLog) {
    range.setLower(java.lang.Math.log(range.getLower())/log10);
    range.setUpper(java.lang.Math.log(range.getUpper())/log10);
    if(range.getLower()==java.lang.Double.NEGATIVE_INFINITY)
     range.setLower(java.lang.Math.log(java.lang.Float.MIN_VALUE)/log10);
    if(range.getUpper()==java.lang.Double.POSITIVE_INFINITY)
     range.setUpper(java.lang.Math.log(java.lang.Float.MAX_VALUE)/log10);
   } else {
    if(range.getLower()==java.lang.Double.NEGATIVE_INFINITY)
     range.setLower(java.lang.Float.MIN_VALUE);
    if(range.getUpper()==java.lang.Double.POSITIVE_INFINITY)
     range.setUpper(java.lang.Float.MAX_VALUE);
   }
   // Y-axis mirror of the X case: y follows the range over the box height, x spans 0 to 1 across
   // the box width, and the flip inverts the y direction so the lower value sits at the bottom.
   ret.translate(displayBox.getLower().getX(),displayBox.getLower().getY()+displayBox.getHeight());
   // Example: range 0..100, box lower y 10, height 40 maps v = 25 to y = 10 + 40 - 25*40/100 = 40.
   ret.scale(displayBox.getWidth(),displayBox.getHeight()/range.getDistance());
   ret.scale(1,-1);
   ret.translate(0, -range.getLower());
  }
  return ret;
 }
 /**
  * Repeats paint's checks for a group, its contents and both axes, so it is a no-op when any is
  * missing. The transform is applied to a copy, which is disposed at the end.
  */
 public void draw(com.calvato.interfaces.p2d.P2DComponentInterface component, com.calvato.interfaces.p2d.P2DContainerInterface container, java.awt.Graphics2D g2, com.calvato.interfaces.p2d.P2DBoundingBoxInterface displayBox) {
  java.awt.Graphics2D g=(java.awt.Graphics2D)g2.create();

  com.calvato.interfaces.p2d.P2DAxisInterface xAxis=((com.calvato.interfaces.p2d.P2DMarkerInterface)component).getXAxis();
  com.calvato.interfaces.p2d.P2DAxisInterface yAxis=((com.calvato.interfaces.p2d.P2DMarkerInterface)component).getYAxis();
  com.calvato.interfaces.p2d.P2DMarkerGroupInterface group=((com.calvato.interfaces.p2d.P2DMarkerInterface)component).getMarkerGroup();
  if((group != null) && ((group.hasChildren()==true) || (group.hasValidValues()==true))) {
   if((xAxis != null) && (yAxis != null)) {
    com.calvato.interfaces.p2d.P2DAxisTypeInterface type=((com.calvato.interfaces.p2d.P2DMarkerInterface)component).getBind();

    com.calvato.interfaces.p2d.P2DRange1DInterface xRange=xAxis.getRange();
    com.calvato.interfaces.p2d.P2DRange1DInterface yRange=yAxis.getRange();

    g.transform(getAxisTransformation(type,xAxis,yAxis,displayBox));

    // The boolean tells drawGroupArea whether bands are vertical intervals on x or horizontal
    // intervals on y.
    drawGroupArea(g,group,xRange,yRange,(type.getValue()==com.calvato.interfaces.p2d.P2DAxisTypeInterface._X),xAxis,yAxis);
   }
  }
  g.dispose();
 }
 public void drawHandles(com.calvato.interfaces.p2d.P2DComponentInterface component, com.calvato.interfaces.p2d.P2DContainerInterface container, java.awt.Graphics2D g, com.calvato.interfaces.p2d.P2DBoundingBoxInterface bb, com.calvato.interfaces.p2d.P2DAxisInterface xAxis, com.calvato.interfaces.p2d.P2DAxisInterface yAxis) {
  com.calvato.interfaces.p2d.P2DMarkerGroupInterface group=((com.calvato.interfaces.p2d.P2DMarkerInterface)component).getMarkerGroup();
  if(group != null) {
   com.calvato.interfaces.p2d.P2DAxisTypeInterface type=((com.calvato.interfaces.p2d.P2DMarkerInterface)component).getBind();

   // at starts as g's current transform, normally the component transform applied in paint, and
   // has the value mapping appended to it.
   java.awt.geom.AffineTransform at=g.getTransform();
   java.awt.Graphics2D g2d=(java.awt.Graphics2D)g.create();

   g2d.setColor(group.getColor());
   // The handle graphics use the identity transform, because every handle point is transformed
   // through at beforehand and the glyphs should keep a fixed pixel size.
   g2d.setTransform(new java.awt.geom.AffineTransform());
   // For a point (v, t) the composed mapping subtracts the range lower, divides by the range width
   // and scales by the marker box size. Example: box width 200, linear range 0..10, v = 5 gives
   // 100 before the component transform; with a log range 1..100, v = 10 gives log 1 over 2, also
   // 100.
   at.scale(bb.getWidth(),bb.getHeight());
   if(type.getValue()==com.calvato.interfaces.p2d.P2DAxisTypeInterface._X) {
    com.calvato.interfaces.p2d.P2DRange1DInterface xRange=xAxis.getRange();
    if(xAxis.getLog()) {
     at.scale(1.0/(java.lang.Math.log(xRange.getUpper())/com.calvato.p2d.P2D.log10-java.lang.Math.log(xRange.getLower())/com.calvato.p2d.P2D.log10),1.0);
     at.translate(-java.lang.Math.log(xRange.getLower())/com.calvato.p2d.P2D.log10,0);
    } else {
     at.scale(1.0/(xRange.getUpper()-xRange.getLower()),1.0);
     at.translate(-xRange.getLower(),0);
    }
   } else {
    com.calvato.interfaces.p2d.P2DRange1DInterface yRange=yAxis.getRange();
    if(yAxis.getLog()) {
     at.scale(1.0,1.0/(java.lang.Math.log(yRange.getUpper())/com.calvato.p2d.P2D.log10-java.lang.Math.log(yRange.getLower())/com.calvato.p2d.P2D.log10));
     at.translate(0,-java.lang.Math.log(yRange.getLower())/com.calvato.p2d.P2D.log10);
    } else {
     at.scale(1.0,1.0/(yRange.getUpper()-yRange.getLower()));
     at.translate(0,-yRange.getLower());
    }
   }

   drawGroupHandles(g2d,at,group,xAxis.getRange(),yAxis.getRange(),(type.getValue()==com.calvato.interfaces.p2d.P2DAxisTypeInterface._X),xAxis,yAxis);

   g2d.dispose();
  }
 }
 /**
  * Fills one band for this group when its limits are valid, then recurses into each child, so
  * children paint over their parent with the same ranges and axes. Coordinates are in the space
  * set up by getAxisTransformation: the bound value on one axis and 0..1 on the other.
  */
 protected void drawGroupArea(java.awt.Graphics2D g,com.calvato.interfaces.p2d.P2DMarkerGroupInterface group,com.calvato.interfaces.p2d.P2DRange1DInterface xRange,com.calvato.interfaces.p2d.P2DRange1DInterface yRange,boolean xType,com.calvato.interfaces.p2d.P2DAxisInterface xAxis,com.calvato.interfaces.p2d.P2DAxisInterface yAxis) {
  boolean xLog=xAxis.getLog();
  boolean yLog=yAxis.getLog();

  if(group.hasValidValues()) {
   double lower=group.getLowerLimit();
   double upper=group.getUpperLimit();
   java.awt.geom.GeneralPath shape=new java.awt.geom.GeneralPath();
   if(xType) {
    boolean lValid,uValid;
    // The channel iterator is shared: the bound-column check consumes it, and the unbound branch
    // reads at most one channel from it.
    java.util.Iterator it=xAxis.getChannels();
    {
     String boundColumn=group.getBoundColumn();
     lValid=uValid=true;
     // With a bound column, the band is valid only if some channel's x column has the group's
     // unit; the loop stops at the first match. A channel without an x column switches the limits
     // to the group's index values and the search goes on.
     if((boundColumn != null) && (boundColumn.trim().length()!=0)) {
      lValid=uValid=false;
      // Check the group's unit against the x columns of the axis channels
      while((uValid==false) && (lValid==false) && it.hasNext()) {
       com.calvato.interfaces.p2d.P2DChannelInterface channel=(com.calvato.interfaces.p2d.P2DChannelInterface)it.next();
       if(channel != null) {
        com.calvato.interfaces.fwk.FwkColumnAccessInterface column=channel.getXColumn();
        if(column != null) {
         lValid=uValid=(column.getUnitString().compareTo(group.getUnit())==0);
        } else {
         lower=group.getLowerIndex();
         upper=group.getUpperIndex();
        }
       }
      }
     } else {
      // Without a bound column the band stays valid unless the first channel has an x column, in
      // which case it is not drawn.
      if(it.hasNext()==true) {
       com.calvato.interfaces.p2d.P2DChannelInterface channel=(com.calvato.interfaces.p2d.P2DChannelInterface)it.next();
       if(channel != null) {
        com.calvato.interfaces.fwk.FwkColumnAccessInterface column=channel.getXColumn();
        if(column != null) {
         lValid=uValid=false;
        }
       }
      }
     }
    }
    // Bands wholly outside the x range are skipped and partly outside ones are clamped. Example:
    // range 0..10 turns limits -5..4 into 0..4, while 12..15 draws nothing.
    if((uValid==true) && (lValid==true) && !(upper<xRange.getLower()) && !(lower>xRange.getUpper() )) {
     if(lower<xRange.getLower()) lower=xRange.getLower();
     if(upper>xRange.getUpper()) upper=xRange.getUpper();
     float lx=(float)lower;
     float ly=(float)upper;
     float ux=(float)yRange.getLower();
     float uy=(float)yRange.getUpper();
     // Whenever the x axis is logarithmic, the x bounds are converted to log10 to match the log
     // range used by getAxisTransformation.
     if(xLog && yLog) {
      lx=(float)(java.lang.Math.log(lx)/com.calvato.p2d.P2D.log10);
      ly=(float)(java.lang.Math.log(ly)/com.calvato.p2d.P2D.log10);
      ux=(float)(java.lang.Math.log(ux)/com.calvato.p2d.P2D.log10);
      uy=(float)(java.lang.Math.log(uy)/com.calvato.p2d.P2D.log10);
     } else if(xLog) {
      lx=(float)(java.lang.Math.log(lx)/com.calvato.p2d.P2D.log10);
      ly=(float)(java.lang.Math.log(ly)/com.calvato.p2d.P2D.log10);
     } else if(yLog) {
      ux=(float)(java.lang.Math.log(ux)/com.calvato.p2d.P2D.log10);
      uy=(float)(java.lang.Math.log(uy)/com.calvato.p2d.P2D.log10);
     }
     // A rectangle from the lower to the upper x value, spanning t 0..1, which the axis transform
     // stretches over the full display box height.
     shape.moveTo(lx,0.0f);
     shape.lineTo(lx,1.0f);
     shape.lineTo(ly,1.0f);
     shape.lineTo(ly,0.0f);
     shape.closePath();
    }
   } else {
    // The y case has no unit check: it only skips or clamps against the y range and converts to
    // log10 when the y axis is logarithmic.
    if(!(upper<yRange.getLower()) && !(lower>yRange.getUpper())) {
     if(lower<yRange.getLower()) lower=yRange.getLower();
     if(upper>yRange.getUpper()) upper=yRange.getUpper();
     if(yLog) {
      lower=java.lang.Math.log(lower)/com.calvato.p2d.P2D.log10;
      upper=java.lang.Math.log(upper)/com.calvato.p2d.P2D.log10;
     }
     shape.moveTo(0.0f,(float)lower);
     shape.lineTo(1.0f,(float)lower);
     shape.lineTo(1.0f,(float)upper);
     shape.lineTo(0.0f,(float)upper);
     shape.closePath();
    }
   }
   // If Shape is not empty fill it
   if(shape.getCurrentPoint() != null) {
    g.setColor(group.getColor());
    g.fill(shape);
   }
  }

  if(group.hasChildren()==true) {
   com.calvato.interfaces.fwk.FwkArrayInterface arr=group.getAllChildren();
   int i,size=arr.size();
   for(i=0;i<size;i++)
    drawGroupArea(g,(com.calvato.interfaces.p2d.P2DMarkerGroupInterface)arr.get(i),xRange,yRange,xType,xAxis,yAxis);
  }
 }
 /**
  * Works like drawGroupArea's validation and clamping, but instead of filling a band it draws
  * three handles per valid group, at the lower limit, the upper limit and their midpoint, then
  * recurses into each child.
  */
 protected void drawGroupHandles(java.awt.Graphics2D g,java.awt.geom.AffineTransform at,com.calvato.interfaces.p2d.P2DMarkerGroupInterface group, com.calvato.interfaces.p2d.P2DRange1DInterface xRange, com.calvato.interfaces.p2d.P2DRange1DInterface yRange,boolean xType,com.calvato.interfaces.p2d.P2DAxisInterface xAxis,com.calvato.interfaces.p2d.P2DAxisInterface yAxis) {
  boolean xLog=xAxis.getLog();
  boolean yLog=yAxis.getLog();
  if(group.hasValidValues()) {
   double lower=group.getLowerLimit();
   double upper=group.getUpperLimit();
   // lt and ut are reused as output points for every at.transform call.
   java.awt.geom.Point2D l, u,ut=new java.awt.geom.Point2D.Double(),lt=new java.awt.geom.Point2D.Double();
   g.setColor(group.getColor());
   if(xType) {
    boolean lValid,uValid;
    java.util.Iterator it=xAxis.getChannels();
    {
     String boundColumn=group.getBoundColumn();
     lValid=uValid=true;
     if((boundColumn != null) && (boundColumn.trim().length()!=0)) {
      lValid=uValid=false;
      // Check the group's unit against the x columns of the axis channels
      while((uValid==false) && (lValid==false) && it.hasNext()) {
       com.calvato.interfaces.p2d.P2DChannelInterface channel=(com.calvato.interfaces.p2d.P2DChannelInterface)it.next();
       if(channel != null) {
        com.calvato.interfaces.fwk.FwkColumnAccessInterface column=channel.getXColumn();
        if(column != null) {
         lValid=uValid=(column.getUnitString().compareTo(group.getUnit())==0);
        } else {
         lower=group.getLowerIndex();
         upper=group.getUpperIndex();
        }
       }
      }
     } else {
      if(it.hasNext()) {
       com.calvato.interfaces.p2d.P2DChannelInterface channel=(com.calvato.interfaces.p2d.P2DChannelInterface)it.next();
       if(channel != null) {
        com.calvato.interfaces.fwk.FwkColumnAccessInterface column=channel.getXColumn();
        if(column != null) {
         lValid=uValid=false;
        }
       }
      }
     }
    }
    if((uValid==true) && (lValid==true) && !(upper<xRange.getLower()) && !(lower>xRange.getUpper())) {
     if(lower<xRange.getLower())
      lower=xRange.getLower();
     if(upper>xRange.getUpper())
      upper=xRange.getUpper();
     if(xLog) {
      // l is the point at t = 0 and u the point at t = 1 on the same value; the handle images take
      // the x of l and the y of u.
      l=new java.awt.geom.Point2D.Double((java.lang.Math.log(lower)/com.calvato.p2d.P2D.log10),0);
      u=new java.awt.geom.Point2D.Double((java.lang.Math.log(lower)/com.calvato.p2d.P2D.log10),1);
     } else {
      l=new java.awt.geom.Point2D.Double(lower,0);
      u=new java.awt.geom.Point2D.Double(lower,1);
     }
     at.transform(l,lt);
     at.transform(u,ut);
     drawLeftHandleImage(g,lt,ut);

     if(xLog) {
      l=new java.awt.geom.Point2D.Double((java.lang.Math.log(upper)/com.calvato.p2d.P2D.log10),0);
      u=new java.awt.geom.Point2D.Double((java.lang.Math.log(upper)/com.calvato.p2d.P2D.log10),1);
     } else {
      l=new java.awt.geom.Point2D.Double(upper,0);
      u=new java.awt.geom.Point2D.Double(upper,1);
     }
     at.transform(l,lt);
     at.transform(u,ut);
     drawRightHandleImage(g,lt,ut);

     if(xLog) {
      // In log mode the midpoint is the mean of the logs, so limits 1 and 100 put the centre
      // handle at log 1, the value 10; linear limits 2..8 put it at 5.
      l=new java.awt.geom.Point2D.Double((java.lang.Math.log(upper)/com.calvato.p2d.P2D.log10+java.lang.Math.log(lower)/com.calvato.p2d.P2D.log10)/2,0);
      u=new java.awt.geom.Point2D.Double((java.lang.Math.log(upper)/com.calvato.p2d.P2D.log10+java.lang.Math.log(lower)/com.calvato.p2d.P2D.log10)/2,1);
     } else {
      l=new java.awt.geom.Point2D.Double((upper+lower)/2.0,0);
      u=new java.awt.geom.Point2D.Double((upper+lower)/2.0,1);
     }
     at.transform(l,lt);
     at.transform(u,ut);
     drawCenterHandleImage(g,lt,ut);
    }
   } else {
    if(!(upper<yRange.getLower()) && !(lower>yRange.getUpper())) {
     if(lower<yRange.getLower())
      lower=yRange.getLower();
     if(upper>yRange.getUpper())
      upper=yRange.getUpper();
     if(yLog) {
      l=new java.awt.geom.Point2D.Double(0,(java.lang.Math.log(lower)/com.calvato.p2d.P2D.log10));
      u=new java.awt.geom.Point2D.Double(1,(java.lang.Math.log(lower)/com.calvato.p2d.P2D.log10));
     } else {
      l=new java.awt.geom.Point2D.Double(0,lower);
      u=new java.awt.geom.Point2D.Double(1,lower);
     }
     at.transform(l,lt);
     at.transform(u,ut);
     drawLeftHandleImage(g,lt,ut);

     if(yLog) {
      l=new java.awt.geom.Point2D.Double(0,(java.lang.Math.log(upper)/com.calvato.p2d.P2D.log10));
      u=new java.awt.geom.Point2D.Double(1,(java.lang.Math.log(upper)/com.calvato.p2d.P2D.log10));
     } else {
      l=new java.awt.geom.Point2D.Double(0,upper);
      u=new java.awt.geom.Point2D.Double(1,upper);
     }
     at.transform(l,lt);
     at.transform(u,ut);
     drawRightHandleImage(g,lt,ut);

     if(yLog) {
      l=new java.awt.geom.Point2D.Double(0,(java.lang.Math.log(upper)/com.calvato.p2d.P2D.log10+java.lang.Math.log(lower)/com.calvato.p2d.P2D.log10)/2);
      u=new java.awt.geom.Point2D.Double(1,(java.lang.Math.log(upper)/com.calvato.p2d.P2D.log10+java.lang.Math.log(lower)/com.calvato.p2d.P2D.log10)/2);
     } else {
      l=new java.awt.geom.Point2D.Double(0,(upper+lower)/2.0);
      u=new java.awt.geom.Point2D.Double(1,(upper+lower)/2.0);
     }
     at.transform(l,lt);
     at.transform(u,ut);
     drawCenterHandleImage(g,lt,ut);
    }
   }
  }

  if(group.hasChildren()==true) {
   com.calvato.interfaces.fwk.FwkArrayInterface arr=group.getAllChildren();
   int i,size=arr.size();
   for(i=0;i<size;i++)
    drawGroupHandles(g,at,(com.calvato.interfaces.p2d.P2DMarkerGroupInterface)arr.get(i),xRange,yRange,xType,xAxis,yAxis);
  }
 }
 /**
  * Draws a triangle pointing toward larger x: base on the vertical line at l.x from u.y up 12
  * units, tip 5 units right at half height, using integer 12/2 = 6. The slanted edges are outlined
  * darker and the base brighter, and the original colour is restored.
  */
 protected void drawLeftHandleImage(java.awt.Graphics2D g,java.awt.geom.Point2D l,java.awt.geom.Point2D u) {
  java.awt.geom.GeneralPath path=new java.awt.geom.GeneralPath();
  path.moveTo((float)l.getX(),(float)u.getY());
  path.lineTo((float)l.getX()+handleWidth,(float)u.getY()-handleHeight/2);
  path.lineTo((float)l.getX(),(float)u.getY()-handleHeight);
  path.closePath();
  g.fill(path);
  java.awt.Color c=g.getColor();
  path.reset();
  path.moveTo((float)l.getX(),(float)u.getY());
  path.lineTo((float)l.getX()+handleWidth,(float)u.getY()-handleHeight/2);
  path.lineTo((float)l.getX(),(float)u.getY()-handleHeight);
  g.setColor(c.darker());
  g.draw(path);
  path.reset();
  path.moveTo((float)l.getX(),(float)u.getY());
  path.lineTo((float)l.getX(),(float)u.getY()-handleHeight);
  g.setColor(c.brighter());
  g.draw(path);
  g.setColor(c);
 }
 /**
  * Mirror of drawLeftHandleImage: the tip points 5 units toward smaller x, the slanted edges are
  * brighter and the vertical base darker.
  */
 protected void drawRightHandleImage(java.awt.Graphics2D g,java.awt.geom.Point2D l,java.awt.geom.Point2D u) {
  java.awt.geom.GeneralPath path=new java.awt.geom.GeneralPath();
  path.moveTo((float)l.getX(),(float)u.getY());
  path.lineTo((float)l.getX()-handleWidth,(float)u.getY()-handleHeight/2);
  path.lineTo((float)l.getX(),(float)u.getY()-handleHeight);
  path.closePath();
  g.fill(path);
  java.awt.Color c=g.getColor();
  path.reset();
  path.moveTo((float)l.getX(),(float)u.getY());
  path.lineTo((float)l.getX()-handleWidth,(float)u.getY()-handleHeight/2);
  path.lineTo((float)l.getX(),(float)u.getY()-handleHeight);
  g.setColor(c.brighter());
  g.draw(path);
  path.reset();
  path.moveTo((float)l.getX(),(float)u.getY());
  path.lineTo((float)l.getX(),(float)u.getY()-handleHeight);
  g.setColor(c.darker());
  g.draw(path);
  g.setColor(c);
 }
 /**
  * A diamond 10 units wide and 12 high centred on l.x: the left half outline is drawn brighter and
  * the right half darker, and the original colour is restored.
  */
 protected void drawCenterHandleImage(java.awt.Graphics2D g,java.awt.geom.Point2D l,java.awt.geom.Point2D u) {
  java.awt.geom.GeneralPath path=new java.awt.geom.GeneralPath();
  path.moveTo((float)l.getX(),(float)u.getY());
  path.lineTo((float)l.getX()-handleWidth,(float)u.getY()-handleHeight/2);
  path.lineTo((float)l.getX(),(float)u.getY()-handleHeight);
  path.lineTo((float)l.getX()+handleWidth,(float)u.getY()-handleHeight/2);
  path.closePath();
  g.fill(path);
  java.awt.Color c=g.getColor();
  path.reset();
  path.moveTo((float)l.getX(),(float)u.getY());
  path.lineTo((float)l.getX()-handleWidth,(float)u.getY()-handleHeight/2);
  path.lineTo((float)l.getX(),(float)u.getY()-handleHeight);
  g.setColor(c.brighter());
  g.draw(path);
  path.reset();
  path.moveTo((float)l.getX(),(float)u.getY()-handleHeight);
  path.lineTo((float)l.getX()+handleWidth,(float)u.getY()-handleHeight/2);
  path.lineTo((float)l.getX(),(float)u.getY());
  g.setColor(c.darker());
  g.draw(path);
  g.setColor(c);
 }
}
