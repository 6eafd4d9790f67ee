/*
 * Draws a channel's data columns as cached paths, keeping one RegisterCard per container in
 * containerMap. paint takes the bounding box from the two axes and then hands off to the
 * superclass paint. draw builds a card's paths only while its shape is null, so the data is
 * scanned again only after a build fails or revalidate clears the cards. When there are more
 * samples than horizontal device units, draw groups them into steps that give a filled min/max
 * band plus a mean line; otherwise each valid sample becomes one vertex. setPoint and
 * setShapePoint convert values to decades on log axes, clip them to the scale ranges and carry the
 * pen state from one call to the next.
 */
package com.calvato.p2d;

import com.calvato.interfaces.fwk.FwkColumnAccessInterface;
import com.calvato.interfaces.p2d.P2DAxisInterface;
import com.calvato.interfaces.p2d.P2DBoundingBoxInterface;
import com.calvato.interfaces.p2d.P2DChannelInterface;
import com.calvato.interfaces.p2d.P2DChannelModelInterface;
import com.calvato.interfaces.p2d.P2DChannelViewInterface;
import com.calvato.interfaces.p2d.P2DComponentInterface;
import com.calvato.interfaces.p2d.P2DContainerInterface;
import com.calvato.interfaces.p2d.P2DRange1DInterface;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Stroke;
import java.awt.geom.AffineTransform;
import java.awt.geom.GeneralPath;
import java.awt.geom.Point2D;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Vector;

/**
 * Visualization of a P2D channel.
 * 
 */

public class P2DChannelView extends P2DComponentView implements P2DChannelViewInterface
{
  // ------------------------- Variables ------------------------------
  /**
   * The revision of this class
   */
  public static final String version   = "$Revision: 1.4 $";

  /**
   * Cached geometry for one container. A null shape means the card must be rebuilt, which is the
   * test isValid makes. meanShape is assigned only in the stepped branches of draw, and while it
   * is non-null draw fills shape as a band instead of only stroking it.
   */
  public class RegisterCard
  {
    public GeneralPath shape     = null;
    public GeneralPath meanShape = null;
  }

  /**
   * One vertex that setPoint stores before draw joins the vertices into the band outline. function
   * holds the winding constant setPoint chose: WIND_EVEN_ODD for the first point in an empty list
   * and for a clipped point placed while the pen was up, and WIND_NON_ZERO in every other case.
   */
  public class Dot
  {
    public float x;
    public float y;
    public int   function;

    public Dot(float x, float y, int function)
    {
      this.x = x;
      this.y = y;
      this.function = function;
    }
  }

  /**
   * Ratio of the mean-line step to the min/max step, applied only when it is at least 2. For
   * example, a step of 3 samples with factor 5 gives one mean point per 15 samples.
   */
  protected float     meanFilterFactor = 5;
  /**
   * Map from each container to its RegisterCard. draw adds entries and release sets the map to
   * null.
   */
  protected HashMap   containerMap     = new HashMap();
  /**
   * Used as the lock object in setPoint and setShapePoint.
   */
  protected Point2D.Double sourcePoint = new Point2D.Double();
  protected Point2D.Double destPoint   = new Point2D.Double();
  /**
   * Natural log of 10, so Math.log(v)/log10 is the base-10 log; for example, 1000 maps to 3.
   */
  public static final double log10 = Math.log(10);

  // ------------------------- Methods --------------------------------
  public void release()
  {
    // Empties every card's paths before clearing the map, then drops the map and the points, and
    // only after that runs the superclass release.
    if (containerMap != null)
    {
      Iterator iter = containerMap.keySet().iterator();
      while (iter.hasNext())
      {
        P2DChannelView.RegisterCard card =
            (P2DChannelView.RegisterCard) containerMap.get(iter.next());
        if (card != null)
        {
          card.shape = null;
          card.meanShape = null;
        }
      }
      containerMap.clear();
      containerMap = null;
    }
    sourcePoint = null;
    destPoint = null;

    super.release();
  }

  /**
   * Paints the component into graphic output
   * 
   * @param component The component to be painted
   * @param container The container to be painted on
   * @param g2 The Graphics2D in which the visualization of the component
   *            is drawn
   */
  public void paint(P2DComponentInterface component,
                    P2DContainerInterface container,
                    Graphics2D g2)
  {
    // check the axes
    P2DAxisInterface xAxis = ((P2DChannelInterface) component).getXAxis();
    P2DAxisInterface yAxis = ((P2DChannelInterface) component).getYAxis();
    // Nothing is painted unless both axes exist. When they do, the component's bounding box is
    // replaced by the box the axes give before the superclass paint runs, so anything it reads
    // from getBoundingBox sees the axis box.
    if (xAxis != null && yAxis != null)
    {
      // get bounding box from axes
      component.setBoundingBox(P2D.getAxisBoundingBox(xAxis, yAxis));

      // paint as usually
      super.paint(component, container, g2);
    }
  }

  /**
   * Draws component graphic
   * 
   * @param component The component to be painted
   * @param container The cc container in which the visualization of the
   *            component is drawn
   * @param g2 The Graphics2D in which the visualization of the component
   *            is drawn
   */
  public void draw(P2DComponentInterface component, P2DContainerInterface container, Graphics2D g2)
  {
    // for graphic output, create a new graphic canvas
    Graphics2D g = (Graphics2D) g2.create();

    // A container seen for the first time gets a new card with a null shape, so isValid is false
    // and the paths are built below.
    P2DChannelView.RegisterCard card = getCard(component, container);
    if (card == null)
    {
      card = new P2DChannelView.RegisterCard();
      containerMap.put(container, card);
    }

    // check the axes
    P2DAxisInterface xAxis = ((P2DChannelInterface) component).getXAxis();
    P2DAxisInterface yAxis = ((P2DChannelInterface) component).getYAxis();
    // Without both axes no paths are built, and the block at the end still draws any shape that is
    // already cached for this container.
    if (xAxis != null && yAxis != null)
    {
      // get affine transformation from axes ranges to bounding-box
      AffineTransform at =
          P2D.getAxisTransformation(xAxis, yAxis, component.getBoundingBox());

      // draw grid
      boolean xLog = xAxis.getLog();
      boolean yLog = yAxis.getLog();

      // xRange and yRange stay in data units; the column search and the one-dimensional index
      // bounds below use them.
      P2DRange1DInterface xRange = xAxis.getRange();
      P2DRange1DInterface yRange = yAxis.getRange();

      // The scale ranges are new range objects built from the axis ranges. For log axes they are
      // rewritten in decade units, which are the units in which the paths are built and clipped.
      P2DRange1DInterface xScaleRange = new P2DRange1D(xRange);
      P2DRange1DInterface yScaleRange = new P2DRange1D(yRange);

      // If both bounds are positive, both become log10 values; for example, [10, 1000] becomes [1,
      // 3]. If the lower bound is not positive but the upper is, the range starts at the log of
      // the smallest positive value. Otherwise it falls back to [0, 1].
      if (xLog == true)
      {
        if (xScaleRange.getLower() > 0 && xScaleRange.getUpper() > 0)
        {
          xScaleRange.setLower(Math.log(xScaleRange.getLower())/P2D.log10);
          xScaleRange.setUpper(Math.log(xScaleRange.getUpper())/P2D.log10);
        }
        else if (xScaleRange.getLower() <= 0 &&
                 xScaleRange.getUpper() >  0 &&
                 !Double.isNaN(xScaleRange.getMinPositiveValue()))
        {
          xScaleRange.setLower(Math.log(xScaleRange.getMinPositiveValue())/P2D.log10);
          xScaleRange.setUpper(Math.log(xScaleRange.getUpper())/P2D.log10);
        }
        else
        {
          xScaleRange.setLower(0);
          xScaleRange.setUpper(1);
        }
      }
      // Same conversion for the y axis, with the same three cases.
      if (yLog == true)
      {
        if (yScaleRange.getLower() > 0 && yScaleRange.getUpper() > 0)
        {
          yScaleRange.setLower(Math.log(yScaleRange.getLower())/P2D.log10);
          yScaleRange.setUpper(Math.log(yScaleRange.getUpper())/P2D.log10);
        }
        else if (yScaleRange.getLower() <= 0 &&
                 yScaleRange.getUpper() >  0 &&
                 !Double.isNaN(yScaleRange.getMinPositiveValue()))
        {
          yScaleRange.setLower(Math.log(yScaleRange.getMinPositiveValue())/P2D.log10);
          yScaleRange.setUpper(Math.log(yScaleRange.getUpper())/P2D.log10);
        }
        else
        {
          yScaleRange.setLower(0);
          yScaleRange.setUpper(1);
        }
      }

      Graphics2D gridG;

      // Each grid is drawn on its own copy of g that has the axis transform applied, so g itself
      // stays untransformed. The x axis gets the y scale range and the y axis gets the x scale
      // range.
      gridG = (Graphics2D) g.create();
      gridG.transform(at);
      xAxis.drawGrid(gridG, yScaleRange);
      gridG.dispose();

      gridG = (Graphics2D) g.create();
      gridG.transform(at);
      yAxis.drawGrid(gridG, xScaleRange);
      gridG.dispose();

      P2DBoundingBoxInterface bounds = component.getBoundingBox();

      double width = bounds.getWidth();
      double height = bounds.getHeight();

      // The bounding box size is passed through the delta part of g's transform, which ignores
      // translation, to give its extent in device units. Its x part sets how many samples go into
      // one step: for example, 2000 samples over 500 units gives a step of 4.
      Point2D ptSrc = new Point2D.Double(width, height);
      Point2D visiblePoints = new Point2D.Double();
      visiblePoints = g.getTransform().deltaTransform(ptSrc, visiblePoints);

      // Sets the stroke scaled to g's current transform before any shape is drawn. If the result
      // is null, g keeps the stroke it inherited from g2.
      Stroke scaledStroke = component.scaleStroke(g.getTransform());
      if (scaledStroke != null)
      {
        g.setStroke(scaledStroke);
      }

      // Paths are built only when this container's card has no shape. Otherwise the cached paths
      // from an earlier build are reused.
      if (!isValid(component, container))
      {
        // draw shape

        FwkColumnAccessInterface xColumn = null;
        FwkColumnAccessInterface yColumn = null;

        // An empty item name means the column is not used. The names must not be null because
        // length() is called on them.
        String xItem = ((P2DChannelInterface) component).getXDataItemName();
        String yItem = ((P2DChannelInterface) component).getYDataItemName();

        int xLen = 0;
        int yLen = 0;

        if (xItem.length() != 0)
        {

          xColumn = ((P2DChannelInterface) component).getXColumn();
          if (xColumn != null)
          {
            xLen = xColumn.getCount();
          }
        }

        if (yItem.length() != 0)
        {
          yColumn = ((P2DChannelInterface) component).getYColumn();
          if (yColumn != null)
          {
            yLen = yColumn.getCount();
          }
        }

        boolean penUp = true;
        int i;

        if (xColumn != null && yColumn != null && xLen == 0)
        {
          // An x column without samples gives nothing to draw yet. shape stays null, so the build
          // is retried on the next draw.
          card.shape = null;
        }
        else if (xColumn != null && yColumn != null)
        {

          // -----------2D-----------------------------------------

          int stepSize;
          int meanStepSize;
          int xLimit;

          int vSize;

          // calculating graphic elements
          P2DRange1DInterface indRange = new P2DRange1D(0, xLen-1);
          // The tolerance is 5% of the x span from the first sample to the last. For example, with
          // x from 0 to 100 and an axis range of [2, 98], both ends are within 5, so the whole
          // column is drawn and no search runs.
          double xTolerance = 0.05 * Math.abs(xColumn.getValueAt(xLen-1) - xColumn.getValueAt(0));
          if (Math.abs(xRange.getLower() - xColumn.getValueAt(0))     > xTolerance ||
              Math.abs(xRange.getUpper() - xColumn.getValueAt(xLen-1)) > xTolerance)
          {
            // Halving search for an index whose x value lies inside the axis range. It relies on x
            // values ascending by index, and it stops when it finds such an index or runs into one
            // of the bounds.
            int xStart = xLen / 2;
            int xLower = 0;
            int xUpper = xLen;
            while (xStart != xLower &&
                   xStart != xUpper &&
                   !xRange.contains(xColumn.getValueAt(xStart)))
            {
              if (xRange.getLower() < xColumn.getValueAt(xStart))
              {
                xUpper = xStart;
                xStart = (xStart + xLower) / 2;
              }
              else
              {
                xLower = xStart;
                xStart = (xUpper + xStart) / 2;
              }
            }
            // When an index inside the range was found, indRange is widened in both directions
            // over the contiguous run of contained samples. For example, with x = 0..7 and range
            // [5, 6], the search reaches index 6 and the run gives indRange [5, 6]. If no index
            // was found, indRange stays the whole column.
            if (xStart != xLower && xStart != xUpper)
            {
              xLower = xStart;
              while (xLower >= 0 && xRange.contains(xColumn.getValueAt(xLower)))
              {
                indRange.setLower(xLower);
                xLower--;
              }
              xUpper = xStart;
              while (xUpper < xLen && xRange.contains(xColumn.getValueAt(xUpper)))
              {
                indRange.setUpper(xUpper);
                xUpper++;
              }
            }
          }

          // Number of indices in indRange, which assumes the distance is upper minus lower. For
          // example, [5, 6] gives 2.
          xLen = (int) (indRange.getDistance() + 1.0);

          i = (int) indRange.getLower();
          // Samples per horizontal device unit, truncated and raised to at least 1. A value of 1
          // means every sample can become its own vertex.
          stepSize = (int) (xLen / visiblePoints.getX());
          if (stepSize < 1)
          {
            stepSize = 1;
          }
          meanStepSize = stepSize;

          if (meanFilterFactor >= 2)
          {
            meanStepSize = (int) (stepSize * meanFilterFactor);
          }

          // Exclusive end index. The loops also stop at yLen, so a shorter y column limits the
          // run.
          xLimit = (int) indRange.getUpper() + 1;
          // Stepped build. Each block of stepSize samples gives one min point and one max point at
          // the mean x of its valid samples. Each block of meanStepSize samples gives one point on
          // the mean line. For example, y values 1, 3, 2, 5 in one step give min 1 and max 5.
          if (stepSize > 1)
          {

            // min/max filter
            card.shape = null;
            boolean v_penUp[] = new boolean[2];
            Vector minVector = new Vector();
            Vector maxVector = new Vector();

            // mean filter
            card.meanShape = new GeneralPath();
            // The min list and the max list each keep their own pen state, and penUp is reused as
            // the pen state of the mean path.
            v_penUp[0] = penUp;
            v_penUp[1] = penUp;
            penUp = true;

            boolean validStep = false;
            boolean validMeanStep = false;

            // These starting extremes are overwritten by the first valid sample of each step,
            // because validStep is false at that point.
            double maxYVal = -Double.MAX_VALUE;
            double minYVal = Double.MAX_VALUE;
            double meanX = 0;
            double meanY = 0;
            double iMean = 0;

            int stepCount = 0;
            int meanStepCount = 0;
            int meanCount = 0;
            int iMeanCount = 0;

            while (i < yLen && i < xLimit)
            {

              // Only samples whose flags in both columns equal VALID contribute. Other samples still
              // advance the step counters.
              if (xColumn.getFlagAt(i) == FwkColumnAccessInterface.VALID && yColumn.getFlagAt(i) == FwkColumnAccessInterface.VALID)
              {

                double xVal = xColumn.getValueAt(i);
                double yVal = yColumn.getValueAt(i);

                if (!validStep)
                {
                  iMean = xVal;
                  maxYVal = yVal;
                  minYVal = yVal;
                }
                else
                {
                  iMean = iMean + xVal;
                  minYVal = Math.min(minYVal, yVal);
                  maxYVal = Math.max(maxYVal, yVal);
                }

                if (!validMeanStep)
                {
                  meanX = xVal;
                  meanY = yVal;
                }
                else
                {
                  meanX = meanX + xVal;
                  meanY = meanY + yVal;
                }

                iMeanCount++;
                meanCount++;

                validStep = true;
                validMeanStep = true;
              }
              stepCount++;
              meanStepCount++;
              i++;

              // Steps are counted in samples whether or not they are valid. A step with no valid
              // sample emits no point, and the counts start again at the step boundary.
              if (stepCount == stepSize)
              {

                if (validStep)
                {
                  v_penUp[0] = setPoint(iMean/iMeanCount, xScaleRange, xLog, minYVal,
                                        yScaleRange, yLog, minVector, v_penUp[0]);
                  v_penUp[1] = setPoint(iMean/iMeanCount, xScaleRange, xLog, maxYVal,
                                        yScaleRange, yLog, maxVector, v_penUp[1]);
                }
                validStep = false;
                stepCount = 0;
                iMeanCount = 0;
              }

              if (meanStepCount == meanStepSize)
              {
                if (validMeanStep)
                {
                  penUp = setShapePoint(meanX/meanCount, xScaleRange, xLog, meanY/meanCount, yScaleRange,
                                        yLog, card.meanShape, penUp);
                }

                validMeanStep = false;
                meanStepCount = 0;
                meanCount = 0;
              }

            }

            // create min/max path

            vSize = minVector.size();
            // The band outline follows the min points forward and then the max points backward,
            // which makes a closed polygon between the lower and upper edges.
            card.shape = new GeneralPath();
            if (vSize > 0)
            {
              Dot dot = (Dot) minVector.get(0);
              card.shape.moveTo(dot.x, dot.y);
            }

            for (i = 1; i < vSize; i++)
            {
              Dot dot = (Dot) minVector.get(i);
              card.shape.lineTo(dot.x, dot.y);
            }

            for (i = maxVector.size() - 1; i >= 0; i--)
            {
              Dot dot = (Dot) maxVector.get(i);
              card.shape.lineTo(dot.x, dot.y);
            }

            // If closing or transforming throws anything, shape is left null. The card then stays
            // invalid and the build is tried again on the next draw.
            try
            {
              card.shape.closePath();
              card.shape.transform(at);
            }
            catch (Throwable t)
            {
              card.shape = null;
            }

            minVector.clear();
            maxVector.clear();
            minVector = null;
            maxVector = null;

            // transform mean path
            card.meanShape.transform(at);

          }
          else
          {

            // One vertex per valid sample in the index range. setShapePoint breaks the line where
            // a value cannot be shown.
            card.shape = new GeneralPath();
            while (i < xLimit && i < yLen)
            {

              if (xColumn.getFlagAt(i) == FwkColumnAccessInterface.VALID && yColumn.getFlagAt(i) == FwkColumnAccessInterface.VALID)
              {
                penUp = setShapePoint(xColumn.getValueAt(i), xScaleRange, xLog, yColumn.getValueAt(i),
                                      yScaleRange, yLog, card.shape, penUp);
              }
              i++;
            }

            // Maps the path from scale units into the bounding box with the axis transform.
            card.shape.transform(at);
          }

        }

        // ------------------1D------------------------------------
        else if (yColumn != null)
        {

          int stepSize;
          int meanStepSize;

          // With only a y column, the sample index is the x value, so the step size comes from the
          // x range width in samples.
          stepSize = (int) (xRange.getDistance() / visiblePoints.getX());
          if (stepSize < 1)
          {
            stepSize = 1;
          }
          meanStepSize = stepSize;

          if (meanFilterFactor >= 2)
          {
            meanStepSize = (int) (stepSize * meanFilterFactor);
          }

          // calculating graphic elements
          i = (int) xRange.getLower();
          // The index range is the x axis range clamped to the column. For example, [-3.5, 99.2]
          // over 50 samples gives i from 0 and an end of 50.
          if (i < 0)
          {
            i = 0;
          }
          yLen = (int) xRange.getUpper() + 1;
          if (yLen > yColumn.getCount())
          {
            yLen = yColumn.getCount();
          }
          if (stepSize > 1)
          {

            // min/max filter
            card.shape = null;
            boolean v_penUp[] = new boolean[2];
            Vector minVector = new Vector();
            Vector maxVector = new Vector();

            // mean filter
            card.meanShape = new GeneralPath();
            v_penUp[0] = penUp;
            v_penUp[1] = penUp;
            penUp = true;

            int vSize;
            int stepCount = 0;
            int meanStepCount = 0;
            int meanCount = 0;

            boolean validStep = false;
            boolean validMeanStep = false;

            double val;
            double maxVal = -Double.MAX_VALUE;
            double minVal = Double.MAX_VALUE;
            double meanY = 0;

            while (i < yLen)
            {

              if (yColumn.getFlagAt(i) == FwkColumnAccessInterface.VALID)
              {

                val = yColumn.getValueAt(i);
                if (!validStep)
                {
                  minVal = val;
                  maxVal = val;
                }
                else
                {
                  minVal = Math.min(minVal, val);
                  maxVal = Math.max(maxVal, val);

                }

                if (!validMeanStep)
                {
                  meanY = val;
                }
                else
                {
                  meanY = meanY + val;
                }

                validStep = true;
                validMeanStep = true;
                meanCount++;
              }
              stepCount++;
              meanStepCount++;
              i++;

              if (stepCount == stepSize)
              {
                if (validStep)
                {
                  // The x passed is the index just past the step's last sample. For example, with
                  // a step of 4 starting at index 0, the first min/max pair is placed at x = 4.
                  v_penUp[0] = setPoint(i, xScaleRange, xLog, minVal, yScaleRange, yLog,
                                        minVector, v_penUp[0]);
                  v_penUp[1] = setPoint(i, xScaleRange, xLog, maxVal, yScaleRange, yLog,
                                        maxVector, v_penUp[1]);
                }
                validStep = false;
                stepCount = 0;
              }

              if (meanStepCount == meanStepSize)
              {
                if (validMeanStep)
                {
                  penUp = setShapePoint(i, xScaleRange, xLog, meanY/meanCount, yScaleRange, yLog,
                                        card.meanShape, penUp);
                }

                validMeanStep = false;
                meanStepCount = 0;
                meanCount = 0;
              }

            }

            // create min/max path
            vSize = minVector.size();
            card.shape = new GeneralPath();
            if (vSize > 0)
            {
              Dot dot = (Dot) minVector.get(0);
              card.shape.moveTo(dot.x, dot.y);
            }

            for (i = 1; i < vSize; i++)
            {
              Dot dot = (Dot) minVector.get(i);
              card.shape.lineTo(dot.x, dot.y);
            }

            for (i = maxVector.size() - 1; i >= 0; i--)
            {
              Dot dot = (Dot) maxVector.get(i);
              card.shape.lineTo(dot.x, dot.y);
            }

            // Closing and transforming happen only when at least one vertex exists. Otherwise the
            // card keeps an empty, non-null shape, counts as valid, and is not rebuilt until
            // revalidate.
            if (card.shape.getCurrentPoint() != null)
            {
              try
              {
                card.shape.closePath();
                card.shape.transform(at);
              }
              catch (Throwable t)
              {
                card.shape = null;
              }

              // transform mean path
              card.meanShape.transform(at);
            }

            minVector.clear();
            maxVector.clear();
            minVector = null;
            maxVector = null;

          }
          else
          {

            card.shape = new GeneralPath();
            while (i < yLen)
            {
              if (yColumn.getFlagAt(i) == FwkColumnAccessInterface.VALID)
              {
                penUp = setShapePoint(i, xScaleRange, xLog, yColumn.getValueAt(i), yScaleRange, yLog,
                                      card.shape, penUp);
              }
              i++;
            }

            card.shape.transform(at);
          }
        }

        else if (xColumn != null)
        {

          // ------------------1D------------------------------------

          int stepSize;
          int meanStepSize;

          // With only an x column the roles swap: the sample index is the y value, and the index
          // range comes from the y axis range.
          stepSize = (int) (yRange.getDistance() / visiblePoints.getX());
          if (stepSize < 1)
          {
            stepSize = 1;
          }
          meanStepSize = stepSize;

          if (meanFilterFactor >= 2)
          {
            meanStepSize = (int) (stepSize * meanFilterFactor);
          }

          // calculating graphic elements
          i = (int) yRange.getLower();
          if (i < 0)
          {
            i = 0;
          }
          // xLen becomes the exclusive end index: the y upper bound plus one, capped at the column
          // count.
          xLen = (int) yRange.getUpper() + 1;
          if (xLen > xColumn.getCount())
          {
            xLen = xColumn.getCount();
          }

          if (stepSize > 1)
          {
            // min/max filter
            card.shape = null;
            boolean v_penUp[] = new boolean[2];
            Vector minVector = new Vector();
            Vector maxVector = new Vector();

            // mean filter
            card.meanShape = new GeneralPath();
            v_penUp[0] = penUp;
            v_penUp[1] = penUp;
            penUp = true;

            int vSize;
            int stepCount = 0;
            int meanStepCount = 0;
            int meanCount = 0;

            boolean validStep = false;
            boolean validMeanStep = false;

            double val;
            double maxVal = -Double.MAX_VALUE;
            double minVal = Double.MAX_VALUE;
            double mean = 0;

            while (i < xLen)
            {

              if (xColumn.getFlagAt(i) == FwkColumnAccessInterface.VALID)
              {

                val = xColumn.getValueAt(i);
                if (!validStep)
                {
                  minVal = val;
                  maxVal = val;
                }
                else
                {
                  minVal = Math.min(minVal, val);
                  maxVal = Math.max(maxVal, val);

                }
                if (!validMeanStep)
                {
                  mean = val;
                }
                else
                {
                  mean = mean + val;
                }
                validStep = true;
                validMeanStep = true;
                meanCount++;
              }
              stepCount++;
              meanStepCount++;
              i++;

              if (stepCount == stepSize)
              {
                if (validStep)
                {
                  // Each point pairs a min or max value as x with the index just past the step as
                  // y.
                  v_penUp[0] = setPoint(minVal, xScaleRange, xLog, i, yScaleRange, yLog, minVector,
                                        v_penUp[0]);
                  v_penUp[1] = setPoint(maxVal, xScaleRange, xLog, i, yScaleRange, yLog, maxVector,
                                        v_penUp[1]);
                }
                stepCount = 0;
                validStep = false;
              }

              if (meanStepCount == meanStepSize)
              {
                if (validMeanStep)
                {
                  penUp = setShapePoint(mean/meanCount, xScaleRange, xLog, i, yScaleRange, yLog,
                                        card.meanShape, penUp);
                }

                validMeanStep = false;
                meanStepCount = 0;
                meanCount = 0;
              }

            }

            // create min/max path
            vSize = minVector.size();
            card.shape = new GeneralPath();
            if (vSize > 0)
            {
              Dot dot = (Dot) minVector.get(0);
              card.shape.moveTo(dot.x, dot.y);
            }

            for (i = 1; i < vSize; i++)
            {
              Dot dot = (Dot) minVector.get(i);
              card.shape.lineTo(dot.x, dot.y);
            }

            for (i = maxVector.size() - 1; i >= 0; i--)
            {
              Dot dot = (Dot) maxVector.get(i);
              card.shape.lineTo(dot.x, dot.y);
            }

            try
            {
              card.shape.closePath();
              card.shape.transform(at);
            }
            catch (Throwable t)
            {
              card.shape = null;
            }

            // transform mean path
            card.meanShape.transform(at);

            minVector.clear();
            maxVector.clear();
            minVector = null;
            maxVector = null;

          }
          else
          {

            card.shape = new GeneralPath();
            while (i < xLen)
            {
              if (xColumn.getFlagAt(i) == FwkColumnAccessInterface.VALID)
              {

                // Each valid x value is plotted against its own index as y.
                penUp = setShapePoint(xColumn.getValueAt(i), xScaleRange, xLog, i, yScaleRange, yLog,
                                      card.shape, penUp);
              }
              i++;
            }
            card.shape.transform(at);
          }

        }
        else
        {
          // With neither column available, no path is built and the card stays invalid.
          card.shape = null;
        }
      }
    }

    // Drawing phase. It runs both for freshly built paths and for cached ones.
    if (isValid(component, container))
    {
      P2DChannelModelInterface model = (P2DChannelModelInterface) component.getModel();
      Stroke lineStroke = component.getStroke();
      if (card.shape != null)
      {

        // A non-null meanShape marks shape as a min/max band, which is filled before it is
        // outlined. The fill uses the color g inherited from g2.
        if (card.meanShape != null)
        {
          // fill shape of min/max-range
          g.fill(card.shape);
        }

        // draw base line
        if (lineStroke != null)
        {
          // The outline uses the scaled stroke that was set on g above.
          g.draw(card.shape);
        }

        // draw 2nd line
        Stroke stroke = model.getShapeStroke(component);
        // The model's second stroke replaces g's stroke, so it is also the stroke used for the
        // mean line below.
        if (stroke != null)
        {
          g.setStroke(stroke);
          g.draw(card.shape);
        }
      }

      // The mean line is drawn only if the component has a stroke and the model enables it, and it
      // is drawn last in the component's color.
      if (lineStroke != null)
      {
        Color meanColor = component.getColor();
        if (card.meanShape != null)
        {
          if (model.getEnvelopeMeanLineVisible(component) == true)
          {
            g.setColor(meanColor);
            g.draw(card.meanShape);
          }
        }
      }
    }

    // Frees the copy of g2 made at the start, so the caller's graphics state is not changed.
    g.dispose();
  }

  /**
   * Adds one vertex to vector in scale units and returns the new pen state, which the caller
   * passes back on its next call. On a log axis a non-positive value becomes NaN, adds nothing and
   * lifts the pen. An in-range point puts the pen down. An out-of-range point is clamped to the
   * range edges, still added, and lifts the pen. For example, y = 1000 on a log axis with range
   * [0, 2] gives 3, which is clamped to 2.
   */
  protected boolean setPoint(double x,
                             P2DRange1DInterface xRange,
                             boolean xLog,
                             double y,
                             P2DRange1DInterface yRange,
                             boolean yLog,
                             Vector vector,
                             boolean penUp)
  {
    // Calls on the same view run one at a time because they lock the same object.
    synchronized (sourcePoint)
    {
      if (xLog == true && !Double.isNaN(x))
      {
        if ( x <= 0)
        {
         x = Double.NaN;
        }
        else
        {
            x = Math.log(x)/log10;
        }
      }
      if (yLog == true && !Double.isNaN(y))
      {
        if (y <= 0)
        {
          y = Double.NaN;
        }
        else
        {
            y = Math.log(y)/log10;
        }
      }

      if (!Double.isNaN(x) && !Double.isNaN(y))
      {
        if (xRange.contains(x) && yRange.contains(y))
        {
          if (penUp)
          {
            if (vector.size() == 0)
            {
              vector.add(new Dot((float) x, (float) y, GeneralPath.WIND_EVEN_ODD));
            }
            else
            {
              vector.add(new Dot((float) x, (float) y, GeneralPath.WIND_NON_ZERO));
            }
          }
          else
          {
            vector.add(new Dot((float) x, (float) y, GeneralPath.WIND_NON_ZERO));
          }
          penUp = false;
        }
        else
        {

          if (x < xRange.getLower())
          {
            x = xRange.getLower();
          }
          if (x > xRange.getUpper())
          {
            x = xRange.getUpper();
          }
          if (y < yRange.getLower())
          {
            y = yRange.getLower();
          }
          if (y > yRange.getUpper())
          {
            y = yRange.getUpper();
          }

          if (penUp == false)
          {
            vector.add(new Dot((float) x, (float) y, GeneralPath.WIND_NON_ZERO));
          }
          else
          {
            vector.add(new Dot((float) x, (float) y, GeneralPath.WIND_EVEN_ODD));
          }
          penUp = true;
        }
      }
      else
      {
        penUp = true;
      }

      return penUp;
    }
  }

  /**
   * Like setPoint, but it writes straight into shape. The log is taken without a sign check, so 0
   * gives -Infinity, which is clamped to the lower edge, while a negative value gives NaN and only
   * lifts the pen.
   */
  protected boolean setShapePoint(double x,
                                  P2DRange1DInterface xRange,
                                  boolean xLog,
                                  double y,
                                  P2DRange1DInterface yRange,
                                  boolean yLog,
                                  GeneralPath shape,
                                  boolean penUp)
  {
    synchronized (sourcePoint)
    {
      if (xLog == true)
      {
        x = Math.log(x)/log10;
      }
      if (yLog == true)
      {
        y = Math.log(y)/log10;
      }

      if (!Double.isNaN(x) && !Double.isNaN(y))
      {
        if (xRange.contains(x) && yRange.contains(y))
        {
          if (penUp)
          {
            // moveTo is used only for the very first point of the path. After a pen-up, lineTo
            // connects the previous point to this in-range point.
            if (shape.getCurrentPoint() == null)
            {
              shape.moveTo((float) x, (float) y);
            }
            else
            {
              shape.lineTo((float) x, (float) y);
            }
          }
          else
          {
            shape.lineTo((float) x, (float) y);
          }
          penUp = false;
        }

        else
        {

          if (x < xRange.getLower())
          {
            x = xRange.getLower();
          }
          if (x > xRange.getUpper())
          {
            x = xRange.getUpper();
          }
          if (y < yRange.getLower())
          {
            y = yRange.getLower();
          }
          if (y > yRange.getUpper())
          {
            y = yRange.getUpper();
          }

          // If the pen was down, a line runs to the clamped edge point. If the pen was already up,
          // moveTo starts a new subpath there, so consecutive outside points draw no segments
          // between them.
          if (penUp == false)
          {
            shape.lineTo((float) x, (float) y);
          }
          else
          {
            shape.moveTo((float) x, (float) y);
          }
          penUp = true;
        }
      }
      else
      {
        penUp = true;
      }

      return penUp;
    }
  }

  /**
   * Revalidates the visualization of a component
   * 
   * @param component The component to be revalidated
   * @param recursive Not used here
   */
  public void revalidate(P2DComponentInterface component, boolean recursive)
  {
    // component invalidated all graphics
    if (containerMap != null)
    {
      // Clears both paths on every container's card but keeps the map entries, so each container
      // rebuilds on its next draw. recursive is not used, and nothing happens after release.
      Iterator iter = containerMap.keySet().iterator();
      while (iter.hasNext())
      {
        P2DChannelView.RegisterCard card =
            (P2DChannelView.RegisterCard) containerMap.get(iter.next());
        if (card != null)
        {
          card.shape = null;
          card.meanShape = null;
        }
      }
    }
  }

  /**
   * Checks for valid registration of a component
   * 
   * @param component The component to be checked
   * @param container The cc container in which the visualization of the
   *            component is checked for valid registration
   * @return A flag indicating the valid registration
   */
  protected boolean isValid(P2DComponentInterface component, P2DContainerInterface container)
  {
    // True only when this container has a card with a built shape. The component argument is not
    // looked at.
    boolean ret = false;
    if (containerMap != null)
    {
      P2DChannelView.RegisterCard card =
          (P2DChannelView.RegisterCard) containerMap.get(container);
      if (card != null)
      {
        ret = (card.shape != null);
      }
    }
    return ret;
  }

  protected boolean isValidCard(P2DComponentInterface component, P2DChannelView.RegisterCard card)
  {
    // The same shape test as isValid, made on a card the caller already holds.
    boolean ret = false;
    if (card != null)
    {
      ret = (card.shape != null);
    }
    return ret;
  }

  public P2DChannelView.RegisterCard getCard(P2DComponentInterface component,
                                             P2DContainerInterface container)
  {
    // Returns null for a null container, after release, or for a container that draw has not yet
    // registered.
    P2DChannelView.RegisterCard ret = null;
    if (container != null)
    {
      if (containerMap != null)
      {
        ret = (P2DChannelView.RegisterCard) containerMap.get(container);
      }
    }
    return ret;
  }

}
