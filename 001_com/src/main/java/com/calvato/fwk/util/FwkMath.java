/*
 * Creates and transforms numeric columns. The generate variants fill new arrays, and congrid,
 * rebin and qrebin resample a column to a new length, handing the case where the length does not
 * grow to shorten. convol smooths with a box window, and deviation and integration take
 * differences and running sums. abs, add, sub, mul and div work element by element on two columns
 * or on a column and a scalar, and hist counts values into bins. Each transform reads its input
 * through getCount and getValues, fills a new array and wraps it in a new FwkColumnAccess whose
 * names and unit record the operation, such as rebin(EXP,600). Apart from the version constant,
 * the only static state is the class cached for main, which loads test columns, chains several
 * transforms and registers each result with FwkColumnAccessProducer.
 */
package com.calvato.fwk.util;

import com.calvato.fwk.FwkColumnAccess;
import com.calvato.fwk.FwkColumnAccessProducer;
import com.calvato.fwk.FwkColumnDataObserverInt;
import com.calvato.fwk.FwkContainer;
import com.calvato.fwk.FwkDataItemConsumer;
import com.calvato.interfaces.fwk.FwkColumnAccessInterface;

import java.util.Arrays;

/**
 *  This class provides the following functions for X/Y columns
 *  - generate
 *  - congrid
 *  - rebin
 *  - qrebin
 *  - convol
 *  - deviation
 *  - integration
 *  - div
 *  - mul
 *  - add
 *  - sub
 * <p> See Also: {@link #getVersion}<BR>
 * </p>
 */
public class FwkMath {

  /**
   * the current version of this class.
   */
  public static final String version = "$Revision: 1.4 $";

  /**
   * Accessor for the version number
   *
   * @return the object version number.
   */
  public static String getVersion() {
    return version;
  }

  /**
   * Holds the result of loadClass for the column interface; main fills it on its first lookup and
   * reuses it for the later ones.
   */
  static Class fwkColumnAccessInterfaceClass;

  /**
   * no instances, only static functions
   */
  private FwkMath() {
  }

  /**
   * creates a column using a single value
   *
   * @param colName
   * @param colLen : column length
   * @param start  : start value
   * @param units  : units
   */
  public static FwkColumnAccessInterface generate(String colName, int colLen, double start, String units) {
    // Stays null when colLen is zero or negative, so the method then returns null rather than an
    // empty column.
    double[] data = null;
    //
    if(colLen > 0) {
      data = new double[colLen];
      Arrays.fill(data,start);
    }
    //
    if(data != null) {
      // The same text serves as item name and column name, and the null argument means the column
      // gets no flag array.
      return new FwkColumnAccess(colName,colName,units,null,data);
    } else {
      return null;
    }
  }

  /**
   * creates a column using a predefined length with respect to a given start value and a given increment
   *
   * @param colName
   * @param colLen : column length
   * @param start  : start value
   * @param delta  : increment value
   * @param units  : units
   */
  public static FwkColumnAccessInterface generate(
      String colName,int colLen,double start,double delta,String units) {
    // Stays null for a non-positive colLen, which makes the method return null.
    double[] data = null;
    //
    if(colLen > 0) {
      data = new double[colLen];
      //
      data[0]= start;
      // Each value adds delta to the one before it, so start 1, delta 0.5 and colLen 4 give 1,
      // 1.5, 2, 2.5.
      for(int i=1; i < colLen; i++) {
        data[i] = data[i-1] + delta;
      }
    }
    //
    if(data != null) {
      return new FwkColumnAccess(colName,colName,units,null,data);
    } else {
      return null;
    }
  }

  /**
   * creates a column using a predefined length
   *
   * @param colName
   * @param colLen : column length
   * @param start  : start value
   * @param delta  : increment value
   * @param stop   : stop criterion
   * @param units  : units
   */
  public static FwkColumnAccessInterface generate(
    String colName,int colLen,double start,double delta,double stop,String units) {
    double[] data = null;
    //
    if(colLen>0) {
      data = new double[colLen];
      //
      data[0]= start;
      for(int i=1; i<colLen; i++) {
        data[i] = data[i-1] + delta;
        // A step that passes stop restarts at start, and the next steps grow again from there,
        // giving a sawtooth: start 0, delta 1, stop 2 and colLen 6 give 0, 1, 2, 0, 1, 2.
        if(data[i] > stop) {
          data[i] = start;
        }
      }
    }
    //
    if(data != null) {
      return new FwkColumnAccess(colName,colName,units,null,data);
    } else {
      return null;
    }
  }

  /**
   * shortens an array to a given length using a kind of proportionalty based on indexes
   *
   * @param col    : initial Y values
   * @param newLen : column length
   */
  protected static double[] shorten(FwkColumnAccessInterface col,int newLen) {
    // Returns null for a non-positive newLen; otherwise it keeps one source sample for each output
    // position.
    double[] data = null;
    double[] newData = null;
    //
    int colLen = col.getCount();
    float fac = 0;
    //
    if(newLen > 0 ) {
      newData = new double[newLen];
      //
      fac = 1.f * colLen / newLen;
      data = col.getValues();
      //
      for(int i = 0;i < newLen;i++) {
         // congrid, rebin and qrebin call this only when colLen is at least newLen. fac is then at
         // least 1, and the largest position, colLen minus fac, rounds to an index below colLen.
         newData[i] = data[Math.round(i * fac)];
      }
    }
    //
    return newData;
  }

  /**
   * congrids an array to a given length using the nearest index
   *
   * @param col    : initial FwkColumnAccess
   * @param newLen : new column length
   */
  public static FwkColumnAccessInterface congrid(FwkColumnAccessInterface col,int newLen) {
    double[] newData = null;
    //
    int colLen = col.getCount();
    //
    if(colLen < newLen) {
      // each new value takes the value at the nearest original index
      double[] data = null;
      int i = 0;
      newData = new double[newLen];
      data = col.getValues();
      // fac is below 1 here because the column grows. Taking 4 values to 10 gives fac 0.4, and
      // positions 0 to 3.6 round to indexes 0,0,1,1,2,2,2,3,3,4.
      float fac = 1.f * colLen / newLen;
      for(i = 0;i < newLen;i++) {
        int index = Math.round(i * fac);
        // Rounding near the end can reach colLen, as index 4 does in the example above, so such an
        // index is clamped to the last value.
        if(index >= colLen) {
          index = colLen - 1;
        }
        newData[i] = data[index];
      }
    } else {
      // shorten is called
      newData = shorten(col,newLen);
    }
    //
    String headName = "congrid(";
    String tailName = "," + newLen + ")";
    return new FwkColumnAccess(
        headName + col.getName() + tailName,
        headName + col.getColumnName() + tailName,
        col.getUnitString(),
        null,
        newData);
  }

  /**
   * rebins an array to a given length using a linear interpolation
   *
   * @param col    : initial Y values
   * @param newLen : column length
   */
  public static FwkColumnAccessInterface rebin(FwkColumnAccessInterface col,int newLen) {
    double[] newData = null;
    //
    int colLen = col.getCount();
    //
    if(colLen < newLen) {
      // a linear interpolation is performed
      double[] data = col.getValues();
      // As in congrid, fac is the float ratio of the old length to the new one; it is below 1 in
      // this branch.
      float fac = 1.f * colLen / newLen;
      double m,n;
      int i1 = 0;
      int i2 = 1;
      newData = new double[newLen];
      // Slope m and intercept n of the line through source points 0 and 1, in index space.
      // Building this first segment reads data[1], so the input needs at least two values.
      m = (data[i2] - data[i1]) / (i2 - i1);
      n = data[i2] - m * i2;
      for(int i = 0; i < newLen; i++) {
        int index = Math.round(i*fac);
        if(index >= colLen) {
          index = colLen - 1;
        }
        // When the rounded source index moves past the right end of the segment, the segment moves
        // one index to the right. Because fac is below 1, the rounded index grows by at most one
        // per output value, so a single step keeps index within the segment and i2 never goes past
        // colLen - 1.
        if(index > i2) {
          i1 = i2;
          i2++;
          m = (data[i2] - data[i1]) / (i2 - i1);
          n = data[i2] - m * i2;
        }
        // Evaluates the segment at the exact position i*fac, not at the rounded index. With data
        // 0,10,20,30 and newLen 8, fac is 0.5, and output 5 lies at 2.5 on the segment from 2 to
        // 3, giving 25. Output 7 lies at 3.5, beyond the last point, and extends that segment to
        // 35.
        newData[i] = m*i*fac+n;
      }
    } else {
      // shorten is called
      newData = shorten(col,newLen);
    }
    //
    String headName = "rebin(";
    String tailName = "," + newLen + ")";
    return new FwkColumnAccess(
        headName + col.getName() + tailName,
        headName + col.getColumnName() + tailName,
        col.getUnitString(),
        null,
        newData);
  }

  /**
   * rebins an array to a given length using a quadratic interpolation
   *
   * @param col    : FwkColumnAccess
   * @param newLen : column length
   */
  public static FwkColumnAccessInterface qrebin(FwkColumnAccessInterface col,int newLen) {
    double[] data = null;
    double[] newData = null;
    //
    int colLen = col.getCount();
    //
    if(colLen < newLen) {
      // a quadratic interpolation is performed
      data = col.getValues();
      // Same float ratio of old to new length as in rebin.
      float fac = 1.f * colLen / newLen;
      double a,b,c;
      int i1 = 0;
      int i2 = 1;
      int i3 = 2;
      newData = new double[newLen];
      // a, b and c are the coefficients of the parabola a*x*x+b*x+c through the points at i1, i2
      // and i3, built from divided differences. Data 0,1,4 gives a=1, b=0, c=0. Building this
      // first parabola reads data[2], so the input needs at least three values.
      a = ((data[i3] - data[i2]) / (i3 - i2) - (data[i1] - data[i2]) / (i1 - i2)) / (i3 - i1);
      b = (data[i1] - data[i2]) / (i1 - i2) - a * (i1 + i2);
      c = data[i1] - a * i1 * i1 - b * i1;
      for(int i = 0; i < newLen; i++) {
        int index = Math.round(i * fac);
        if(index >= colLen) {
          index = colLen - 1;
        }
        // The three-point window slides right only while a point exists beyond i3. Near the end,
        // the last three points stay in use, and positions past them are extrapolated on that
        // parabola.
        if(index > i2 && i3 < colLen - 1) {
          i1 = i2;
          i2 = i3;
          i3++;
          a = ((data[i3] - data[i2]) / (i3 - i2) - (data[i1] - data[i2]) / (i1 - i2)) / (i3 - i1);
          b = (data[i1] - data[i2]) / (i1 - i2) - a * (i1 + i2);
          c = data[i1] - a * i1 * i1 - b * i1;
        }
        // Evaluated at the exact position x=i*fac. With data 0,1,4,9 and newLen 8, fac is 0.5.
        // Output 3 has rounded index 2, which moves the window to points 1,2,3, giving a=1, b=0,
        // c=0 and the value 2.25 at x=1.5.
        newData[i] = a*i*i*fac*fac+b*i*fac+c;
        // falls back to a linear interpolation when the quadratic one fails
        if(Double.isNaN(newData[i])) {
          newData[i] = (data[i2] - data[i1]) / (i2 - i1) * i*fac + data[i2] - (data[i2] - data[i1]) / (i2 - i1) * i2;
        }
      }
    } else {
      // shorten is called
      newData = shorten(col,newLen);
    }
    //
    String headName = "qrebin(";
    String tailName = "," + newLen + ")";
    return new FwkColumnAccess(
        headName + col.getName() + tailName,
        headName + col.getColumnName() + tailName,
        col.getUnitString(),
        null,
        newData);
  }

  /**
   * convolutes an array with a box car
   *
   * @param col       : FwkColumnAccess
   * @param convolLen : convolution window width
   */
  public static FwkColumnAccessInterface convol(FwkColumnAccessInterface col,int convolLen) {
    double[] newData = null;
    //
    int colLen = col.getCount();
    double[] data = col.getValues();
    //
    int cvLen = Math.abs(convolLen);
    if(cvLen > colLen) {
      cvLen = colLen / 2;
    }
    if(cvLen < 2) {
      cvLen = 5;
    }
    //
    if(cvLen > colLen) {
      return null;
    }
    newData = new double[colLen];
    int tmpHalf = cvLen / 2;
    // The width is made odd, with tmpHalf samples on each side of the centre, so 4 becomes 5 and 6
    // becomes 7. The result name records this adjusted width, not the requested one.
    cvLen = tmpHalf * 2 + 1;
    int index1 = tmpHalf;
    int j,i;
    //
    for(i = 0; i < index1 && i < colLen; i++) {
      double tmp = 0.f;
      for(j = 0; j < cvLen && (i + j) % (tmpHalf + 1 + i) < colLen; j++) {
        tmp += data[(i + j) % (tmpHalf + 1 + i)];
      }
      //
      newData[i] = tmp / cvLen;
    }
    // Interior positions take the plain centred mean of cvLen neighbours; with width 5, position 4
    // averages data[2] through data[6].
    for(i = index1; i < colLen - tmpHalf; i++) {
      double tmp = 0.f;
      for(j = i - tmpHalf; j < i + tmpHalf + 1; j++) {
        tmp += data[j];
      }
      //
      newData[i] = tmp / cvLen;
    }
    // i carries over from the loop above. Indexes past the end reflect back from the last value:
    // with 10 values and width 5, position 9 sums data[7],data[8],data[9],data[9],data[8].
    for(; i < colLen; i++) {
      double tmp = 0.f;
      for(j = 0; j < cvLen; j++) {
        if(i + j - tmpHalf < colLen) {
          tmp += data[i + j - tmpHalf];
        } else {
          tmp += data[colLen - 1 - (i + j - tmpHalf) % colLen];
        }
      }
      //
      newData[i] = tmp / cvLen;
    }
    //
    String headName = "convol(";
    String tailName = "," + cvLen + ")";
    return new FwkColumnAccess(
        headName + col.getName() + tailName,
        headName + col.getColumnName() + tailName,
        col.getUnitString(),
        null,
        newData);
  }

  /**
   * calculates deviation: ret[i] = data[i] - data[i-1]
   *
   * @param col : FwkColumnAccess
   */
  public static FwkColumnAccessInterface deviation(FwkColumnAccessInterface col) {
    double[] data = col.getValues();
    //
    int len = col.getCount();
    //
    double[] newData = new double[len];
    //
    newData[0] = 0.;
    for(int i = 1; i < len; i++) {
      newData[i] = data[i] - data[i-1];
    }
    if (len>2) {
      // The elements are one index apart, so m is their difference and n - m steps back once more:
      // differences 3 and 5 give m=2, n=3 and element 0 equal to 1.
      double m = (newData[2]-newData[1])/(1.);
      double n = newData[2] - m * 1;
      newData[0] = n - m;
    }
    //
    String headName = "deviation(";
    String tailName = ")";
    // The unit gets "/1" appended, since each difference is taken over a step of one index.
    return new FwkColumnAccess(
        headName + col.getName() + tailName,
        headName + col.getColumnName() + tailName,
        col.getUnitString() + "/" + 1,
        null,
        newData);
  }

  /**
   * calculates integration: with a trapezium method
   *
   * @param col : FwkColumnAccess
   */
  public static FwkColumnAccessInterface integration(FwkColumnAccessInterface col) {
    double[] data = col.getValues();
    //
    int len = col.getCount();
    //
    double[] newData = new double[len];
    //
    newData[0] = 0.;
    // Trapezium rule with unit spacing: each step adds the mean of two neighbours, so values 1,3,5
    // give 0, 2, 6. Element 0 always starts the sum at zero.
    for(int i = 1; i < len; i++) {
      newData[i] = newData[i-1] + (data[i] + data[i-1])/2.;
    }
    //
    String headName = "integration(";
    String tailName = ")";
    return new FwkColumnAccess(
        headName + col.getName() + tailName,
        headName + col.getColumnName() + tailName,
        col.getUnitString() + "*" + 1,
        null,
        newData);
  }

  /**
   * calculates deviation: ret[i] = (yData[i] - yData[i-1]) / (xData[i] - xData[i-1])
   *
   * @param colFirst  : xCol
   * @param colSecond : yCol
   */
  public static FwkColumnAccessInterface deviation(
    FwkColumnAccessInterface colFirst,FwkColumnAccessInterface colSecond) {
    double[] xData = colFirst.getValues();
    double[] yData = colSecond.getValues();
    //
    int len = colFirst.getCount();
    // Columns of different counts give null rather than a partial result.
    if(len != colSecond.getCount()) {
      return null;
    }
    //
    double[] newData = new double[len];
    // flags runs parallel to newData: 15 marks a computed slope and 0 a step where x did not
    // change. Element 0 keeps the default 0.
    short[] flags = new short[len];

    newData[0] = 0.;
    for(int i = 1; i < len; i++) {
      try {
        // A zero x step jumps to the catch block. There dx is zero, so dx > 0 is false: a rising y
        // stores -Double.MAX_VALUE, and a flat or falling y stores Double.MAX_VALUE.
        if ((xData[i] - xData[i-1]) == 0) {
          throw new ArithmeticException();
        }
        newData[i] = (yData[i] - yData[i-1])/(xData[i] - xData[i-1]);
        flags[i] = 15;
      } catch(Throwable thr) {
        flags[i] = 0;
        if ( (yData[i] - yData[i-1]) > 0 ) {
          if ( (xData[i] - xData[i-1]) > 0 ) {
            newData[i] = Double.MAX_VALUE;
          } else {
            newData[i] = -Double.MAX_VALUE;
          }
        } else {
          if ( (xData[i] - xData[i-1]) > 0 ) {
            newData[i] = -Double.MAX_VALUE;
          } else {
            newData[i] = Double.MAX_VALUE;
          }
        }
      }
    }

    // Element 0 is extrapolated as in the one-column deviation, from the slopes at elements 1 and
    // 2, and its flag stays 0.
    if (len>2) {
      double m = (newData[2]-newData[1])/(1.);
      double n = newData[2] - m * 1;
      newData[0] = n - m;
    }
    //
    String headName = "deviation(";
    String tailName = ")";
    // The unit is the y unit over the x unit, and both input names appear in the result name.
    return new FwkColumnAccess(
        headName + colFirst.getName() + "," + colSecond.getName() + tailName,
        headName + colFirst.getColumnName()+ "," + colSecond.getColumnName() + tailName,
        colSecond.getUnitString() + "/" + colFirst.getUnitString(),
        flags,
        newData);
  }

  /**
   * calculates integration: with a trapezium method
   *
   * @param colFirst  : xCol
   * @param colSecond : yCol
   */
  public static FwkColumnAccessInterface integration(
      FwkColumnAccessInterface colFirst,FwkColumnAccessInterface colSecond) {
    double[] xData = colFirst.getValues();
    double[] yData = colSecond.getValues();
    //
    int len = colFirst.getCount();
    // Columns of different counts give null.
    if(len != colSecond.getCount()) {
      return null;
    }
    //
    double[] newData = new double[len];
    //
    newData[0] = 0.;
    for(int i = 1; i < len; i++) {
      // Trapezium rule with the real x spacing: x 0,2 with y 1,3 gives 0, then (1+3)/2*2 = 4.
      newData[i] = newData[i-1] + (yData[i] + yData[i-1])/2.*(xData[i]-xData[i-1]);
    }
    //
    String headName = "integration(";
    String tailName = ")";
    return new FwkColumnAccess(
        headName + colFirst.getName() + "," + colSecond.getName() + tailName,
        headName + colFirst.getColumnName() + "," + colSecond.getColumnName() + tailName,
        colSecond.getUnitString() + "*" + colFirst.getUnitString(),
        null,
        newData);
  }

  /**
   * calculates absolute value
   *
   * @param col : FwkColumnAccess
   */
  public static FwkColumnAccessInterface abs(FwkColumnAccessInterface col) {
    double[] data = col.getValues();
    //
    int len = col.getCount();
    //
    double[] newData = new double[len];
    //
    for(int i = 0; i < len; i++) {
      newData[i] = Math.abs(data[i]);
    }
    //
    String headName = "abs(";
    String tailName = ")";
    // Taking absolute values keeps the input unit.
    return new FwkColumnAccess(
        headName + col.getName() + tailName,
        headName + col.getColumnName() + tailName,
        col.getUnitString(),
        null,
        newData);
  }

  /**
   * addition of two arrays: ret[i] = xData[i] + yData[i]
   *
   * @param colFirst  : xCol
   * @param colSecond : yCol
   */
  public static FwkColumnAccessInterface add(FwkColumnAccessInterface colFirst,FwkColumnAccessInterface colSecond) {
    double[] xData = colFirst.getValues();
    double[] yData = colSecond.getValues();
    //
    int len = Math.max(colFirst.getCount(),colSecond.getCount());
    int subLen = Math.min(colFirst.getCount(),colSecond.getCount());
    //
    double[] newData = new double[len];
    //
    newData[0] = 0.;
    for(int i = 0; i < subLen; i++) {
      newData[i] = xData[i] + yData[i];
    }
    if(subLen != len) {
      if(colFirst.getCount() < colSecond.getCount()) {
        for(int i = subLen; i < len; i++) {
          newData[i] = yData[i];
        }
      } else {
        for(int i = subLen; i < len; i++) {
          newData[i] = xData[i];
        }
      }
    }
    //
    String headName = "add(";
    String tailName = ")";
    // The unit comes from the first column only; the second column's unit is not checked.
    return new FwkColumnAccess(
        headName + colFirst.getName() + "," + colSecond.getName() + tailName,
        headName + colFirst.getColumnName()+ "," + colSecond.getColumnName() + tailName,
        colFirst.getUnitString(),
        null,
        newData);
  }

  /**
   * addition of a value to an array: ret[i] = xData[i] + value
   *
   * @param colFirst : xCol
   * @param value    : val
   */
  public static FwkColumnAccessInterface add(FwkColumnAccessInterface colFirst,double value) {
    double[] xData = colFirst.getValues();
    //
    int len = colFirst.getCount();
    //
    double[] newData = new double[len];
    //
    newData[0] = 0.;
    for(int i = 0; i < len; i++) {
      newData[i] = xData[i] + value;
    }
    //
    String headName = "add(";
    String tailName = ")";
    // The scalar's default double text goes into the name, as in add(X,2.5).
    return new FwkColumnAccess(
        headName + colFirst.getName() + "," + value + tailName,
        headName + colFirst.getColumnName()+ "," + value + tailName,
        colFirst.getUnitString(),
        null,
        newData);
  }

  /**
   * subtraction of two arrays: ret[i] = xData[i] - yData[i]
   *
   * @param colFirst  : xCol
   * @param colSecond : yCol
   */
  public static FwkColumnAccessInterface sub(FwkColumnAccessInterface colFirst,FwkColumnAccessInterface colSecond) {
    double[] xData = colFirst.getValues();
    double[] yData = colSecond.getValues();
    //
    int len = Math.max(colFirst.getCount(),colSecond.getCount());
    int subLen = Math.min(colFirst.getCount(),colSecond.getCount());
    //
    double[] newData = new double[len];
    //
    newData[0] = 0.;
    for(int i = 0; i < subLen; i++) {
      newData[i] = xData[i] - yData[i];
    }
    if(subLen != len) {
      if(colFirst.getCount() < colSecond.getCount()) {
        for(int i = subLen; i < len; i++) {
          newData[i] = -yData[i];
        }
      } else {
        for(int i = subLen; i < len; i++) {
          newData[i] = xData[i];
        }
      }
    }
    //
    String headName = "sub(";
    String tailName = ")";
    // Like add, the result keeps the first column's unit.
    return new FwkColumnAccess(
        headName + colFirst.getName() + "," + colSecond.getName() + tailName,
        headName + colFirst.getColumnName()+ "," + colSecond.getColumnName() + tailName,
        colFirst.getUnitString(),
        null,
        newData);
  }

  /**
   * subtraction of a value from an array: ret[i] = xData[i] - value
   *
   * @param colFirst  : xCol
   * @param value : val
   */
  public static FwkColumnAccessInterface sub(FwkColumnAccessInterface colFirst,double value) {
    double[] xData = colFirst.getValues();
    //
    int len = colFirst.getCount();
    //
    double[] newData = new double[len];
    //
    newData[0] = 0.;
    for(int i = 0; i < len; i++) {
      newData[i] = xData[i] - value;
    }
    //
    String headName = "sub(";
    String tailName = ")";
    return new FwkColumnAccess(
        headName + colFirst.getName() + "," + value + tailName,
        headName + colFirst.getColumnName()+ "," + value + tailName,
        colFirst.getUnitString(),
        null,
        newData);
  }

  /**
   * multiplication of two arrays: ret[i] = xData[i]*yData[i]
   *
   * @param colFirst  : xCol
   * @param colSecond : yCol
   */
  public static FwkColumnAccessInterface mul(FwkColumnAccessInterface colFirst,FwkColumnAccessInterface colSecond) {
    double[] xData = colFirst.getValues();
    double[] yData = colSecond.getValues();
    //
    int len = Math.max(colFirst.getCount(),colSecond.getCount());
    int subLen = Math.min(colFirst.getCount(),colSecond.getCount());
    //
    double[] newData = new double[len];
    //
    newData[0] = 0.;
    for(int i = 0; i < subLen; i++) {
      newData[i] = xData[i] * yData[i];
    }
    if(subLen != len) {
      for(int i = subLen; i < len; i++) {
        newData[i] = 0.;
      }
    }
    //
    String headName = "mul(";
    String tailName = ")";
    // The unit is the product of both units, joined by "*".
    return new FwkColumnAccess(
        headName + colFirst.getName() + "," + colSecond.getName() + tailName,
        headName + colFirst.getColumnName() + "," + colSecond.getColumnName() + tailName,
        colFirst.getUnitString() + "*" + colSecond.getUnitString(),
        null,
        newData);
  }

  /**
   * multiplication of an array by a value: ret[i] = xData[i]*value
   *
   * @param colFirst  : xCol
   * @param value : val
   */
  public static FwkColumnAccessInterface mul(FwkColumnAccessInterface colFirst,double value) {
    double[] xData = colFirst.getValues();
    //
    int len = colFirst.getCount();
    //
    double[] newData = new double[len];
    //
    newData[0] = 0.;
    for(int i = 0; i < len; i++) {
      newData[i] = xData[i] * value;
    }
    //
    String headName = "mul(";
    String tailName = ")";
    // Scaling by a plain number keeps the column's unit.
    return new FwkColumnAccess(
        headName + colFirst.getName() + "," + value + tailName,
        headName + colFirst.getColumnName()+ "," + value + tailName,
        colFirst.getUnitString(),
        null,
        newData);
  }

  /**
   * divide of two arrays: ret[i] = xData[i]/yData[i]
   *
   * @param colFirst  : xCol
   * @param colSecond : yCol
   */
  public static FwkColumnAccessInterface div(FwkColumnAccessInterface colFirst,FwkColumnAccessInterface colSecond) {
    double[] xData = colFirst.getValues();
    double[] yData = colSecond.getValues();
    //
    int len = Math.max(colFirst.getCount(),colSecond.getCount());
    int subLen = Math.min(colFirst.getCount(),colSecond.getCount());
    //
    double[] newData = new double[len];
    // flagData marks 15 for each computed quotient and 0 for a replaced division by zero. It also
    // stays 0 past the shorter column, where the value is 0.
    short[] flagData = new short[len];
    //
    for(int i = 0; i < subLen; i++) {
      try {
        // A zero divisor jumps to the catch block. yData[i] is zero there, so the else branch
        // runs: a positive x gives -Double.MAX_VALUE, and zero or negative x gives
        // Double.MAX_VALUE.
        if (yData[i] == 0) {
          throw new ArithmeticException();
        }
        newData[i] = xData[i] / yData[i];
        flagData[i] = 15;
      } catch(Throwable thr) {
        flagData[i] = 0;
        if (yData[i]>0) {
          if (xData[i]>0) {
            newData[i] = Double.MAX_VALUE;
          } else {
            newData[i] = -Double.MAX_VALUE;
          }
        } else {
          if (xData[i]>0) {
            newData[i] = -Double.MAX_VALUE;
          } else {
            newData[i] = Double.MAX_VALUE;
          }
        }
      }
    }
    //
    if(subLen != len) {
      for(int i = subLen; i < len; i++) {
        newData[i] = 0.;
      }
    }
    //
    String headName = "div(";
    String tailName = ")";
    // The unit is the first unit over the second, and the flag array goes into the column with the
    // values.
    return new FwkColumnAccess(
        headName + colFirst.getName() + "," + colSecond.getName() + tailName,
        headName + colFirst.getColumnName() + "," + colSecond.getColumnName() + tailName,
        colFirst.getUnitString() + "/" + colSecond.getUnitString(),
        flagData,
        newData);
  }

  /**
   * divide of an array by a value: ret[i] = xData[i]/value
   *
   * @param colFirst  : xCol
   * @param value : val
   */
  public static FwkColumnAccessInterface div(FwkColumnAccessInterface colFirst,double value) {
    double[] xData = colFirst.getValues();
    //
    int len = colFirst.getCount();
    //
    double[] newData = new double[len];
    short [] flagData = new short[len];
    //
    for(int i = 0; i < len; i++) {
      try {
        // value is the same for every element, so a zero value flags each entry 0. Then a positive
        // x gives -Double.MAX_VALUE and any other x gives Double.MAX_VALUE.
        if (value == 0) {
          throw new ArithmeticException();
        }
        newData[i] = xData[i] / value;
        flagData[i] = 15;
      } catch(Throwable thr) {
        flagData[i] = 0;
        if (value>0) {
          if (xData[i]>0) {
            newData[i] = Double.MAX_VALUE;
          } else {
            newData[i] = -Double.MAX_VALUE;
          }
        } else {
          if (xData[i]>0) {
            newData[i] = -Double.MAX_VALUE;
          } else {
            newData[i] = Double.MAX_VALUE;
          }
        }
      }
    }
    //
    String headName = "div(";
    String tailName = ")";
    // The column keeps its own unit, and the flags go into the result.
    return new FwkColumnAccess(
        headName + colFirst.getName() + "," + value + tailName,
        headName + colFirst.getColumnName()+ "," + value + tailName,
        colFirst.getUnitString(),
        flagData,
        newData);
  }

  /**
   * creates an histogram based on a given number of bins, with flags!
   *
   * @param col  : FwkColumnAccess
   * @param bins : nb bins
   */
  public static FwkColumnAccessInterface hist(FwkColumnAccessInterface col,int bins) {
    int colLen = col.getCount();
    // loads limits
    double xMax = col.getMaximum();
    double xMin = col.getMinimum();
    //
    double fac = bins / (xMax - xMin);
    //
    double[] data = col.getValues();
    int[] newData = null;
    short[] newDataFlags = null;
    int index = 0;
    //
    newData = new int[bins];
    Arrays.fill(newData,0);
    newDataFlags = new short[bins];
    // Every bin is flagged 15, whatever its count.
    Arrays.fill(newDataFlags,(short) 15);
    for(int i = 0; i < colLen; i++) {
      // ceil turns each value into a 1-based bin number, so a value on a bin's upper edge falls
      // into that bin. The minimum gives 0 and is counted in the first bin. With the numbers
      // above, 0 and 2 go to bin 0, 2.1 to bin 1 and 10 to bin 4.
      index = (int) Math.ceil(fac * (data[i]-xMin));
      if(index > 0) {
        newData[index-1]++;
      } else {
        newData[index]++;
      }
    }
    //
    String headName = "hist(";
    String tailName = "," + bins + ")";
    // This uses the constructor that takes a data observer, which wraps the int counts together
    // with their flags instead of a double array.
    return new FwkColumnAccess(
        headName + col.getName() + tailName,
        headName + col.getColumnName() + tailName,
        col.getUnitString(),
        new FwkColumnDataObserverInt(newData,newDataFlags));
  }


  /**
   * main method for test purpose
   */
  public static void main(String[] args) {
    // Copies the caller's arguments and appends -TestDataProducer as the last one before
    // initializing the container.
    String[] newArgs = new String[args.length + 1];
    System.arraycopy(args,0,newArgs,0,args.length);
    newArgs[newArgs.length - 1] = "-TestDataProducer";
    //
    FwkContainer.initialize(newArgs);
    try {
      FwkColumnAccessInterface[] cols = new FwkColumnAccessInterface[2];
      // Test columns are found by name through the data flavor of the column interface; the
      // interface class is loaded on first use and cached in fwkColumnAccessInterfaceClass.
      cols[0] = (FwkColumnAccessInterface)FwkDataItemConsumer.getInstance().findDataItem(
          "COS",
          FwkContainer.getDataFlavor( (fwkColumnAccessInterfaceClass != null) ? fwkColumnAccessInterfaceClass :
                                     (fwkColumnAccessInterfaceClass=loadClass("com.calvato.interfaces.fwk.FwkColumnAccessInterface")) ));
      cols[1] = (FwkColumnAccessInterface)FwkDataItemConsumer.getInstance().findDataItem(
          "EXP",
          FwkContainer.getDataFlavor((fwkColumnAccessInterfaceClass != null) ? fwkColumnAccessInterfaceClass :
                                     (fwkColumnAccessInterfaceClass=loadClass("com.calvato.interfaces.fwk.FwkColumnAccessInterface")) ));
      //
      FwkColumnAccessInterface cCol = congrid(cols[1],100);
      // EXP is cut to 100 points. The next steps take that column to 600 points with rebin, qrebin
      // and congrid, then register the qrebin minus rebin difference, each result going to
      // FwkColumnAccessProducer.
      FwkColumnAccessProducer.add(cCol);
      //
      FwkColumnAccessInterface reb = rebin(cCol,600);
      FwkColumnAccessProducer.add(reb);
      //
      FwkColumnAccessInterface qreb = qrebin(cCol,600);
      FwkColumnAccessProducer.add(qreb);
      //
      FwkColumnAccessInterface cong = congrid(cCol,600);
      FwkColumnAccessProducer.add(cong);
      //
      FwkColumnAccessInterface mat = sub(qreb,reb);
      FwkColumnAccessProducer.add(mat);
      //
      cols[0] = (FwkColumnAccessInterface)FwkDataItemConsumer.getInstance().findDataItem(
          "NOISE+SIN(X)/EXP(X/10)",
          FwkContainer.getDataFlavor((fwkColumnAccessInterfaceClass != null) ? fwkColumnAccessInterfaceClass :
                                     (fwkColumnAccessInterfaceClass=loadClass("com.calvato.interfaces.fwk.FwkColumnAccessInterface")) ));
      //
      long tmpTime = System.currentTimeMillis();
      // Only the 100-bin histogram is timed, and the elapsed milliseconds are printed to standard
      // output.
      FwkColumnAccessInterface colHist = hist(cols[0],100);
      FwkColumnAccessProducer.add(colHist);
      tmpTime = System.currentTimeMillis() - tmpTime;
      System.out.println(tmpTime);
    } catch(Throwable thr) {
      // Any failure in the test chain is printed, and the frame below is opened anyway.
      thr.printStackTrace();
    }
    //
    FwkContainer.openFrame("com.calvato.med.MED");
  }

    /**
     * loads a class by name, turning a missing class into a NoClassDefFoundError
     */
    static Class loadClass(String className)
    {
        try
        {
            // The checked ClassNotFoundException is kept as the cause of the unchecked error, so
            // the lazy lookups in main need no handler of their own.
            return Class.forName(className);
        }
        catch (ClassNotFoundException e)
        {
            throw (NoClassDefFoundError) new NoClassDefFoundError().initCause(e);
        }
    }

}
