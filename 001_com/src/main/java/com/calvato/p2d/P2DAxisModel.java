package com.calvato.p2d;

import com.calvato.fwk.FwkAppearance;
import com.calvato.fwk.FwkArray;
import com.calvato.fwk.FwkCommand;
import com.calvato.fwk.FwkPropertyBus;
import com.calvato.fwk.command.FwkColorCommand;
import com.calvato.fwk.command.FwkFontCommand;
import com.calvato.fwk.command.FwkTextEditorCommand;
import com.calvato.fwk.command.FwkToggleCommand;
import com.calvato.fwk.dialog.FwkTextFieldDialogPane;
import com.calvato.interfaces.fwk.FwkAppearanceInterface;
import com.calvato.interfaces.fwk.FwkArrayInterface;
import com.calvato.interfaces.fwk.FwkColumnAccessInterface;
import com.calvato.interfaces.fwk.FwkCommandInterface;
import com.calvato.interfaces.fwk.FwkDialogPaneInterface;
import com.calvato.interfaces.fwk.FwkDialogPaneValueInterface;
import com.calvato.interfaces.p2d.P2DAttributorInterface;
import com.calvato.interfaces.p2d.P2DAxisInterface;
import com.calvato.interfaces.p2d.P2DAxisModelInterface;
import com.calvato.interfaces.p2d.P2DAxisTypeInterface;
import com.calvato.interfaces.p2d.P2DBoundingBoxInterface;
import com.calvato.interfaces.p2d.P2DChannelInterface;
import com.calvato.interfaces.p2d.P2DComponentInterface;
import com.calvato.interfaces.p2d.P2DContainerInterface;
import com.calvato.interfaces.p2d.P2DRange1DInterface;
import com.calvato.interfaces.p2d.P2DRange2DInterface;

import java.awt.Color;
import java.awt.geom.AffineTransform;
import java.awt.geom.Point2D;
import java.util.HashMap;
import java.util.Iterator;

/**
 * P2DAxisModel is the model for P2DAxis
 *
 */
public class P2DAxisModel extends P2DComponentModel implements P2DAxisModelInterface {

/**
 * the version string
 */

	public static final String version = "$Revision: 1.4 $";

/**
 * the key for the title label
 */

	public static final String TITLE_TEXT_KEY = "P2DAxis.Text.Caption";

/**
 * the key for the title tooltip
 */

	public static final String TITLE_TOOLTIP_KEY = "P2DAxis.Tooltip.Title";

/**
 * the dialog text field identifyer
 */


	public static final String TEXT_FIELD_IDENT = "Text";

/**
 * the number of characters in the text field
 */

	public static final int WIDTH = 40;

/**
 * true while the cached nice numbers are up to date
 */

	protected boolean valid;

/**
 * the grid flag
 */

	protected boolean gridFlag;

/**
 * the type
 */

	protected P2DAxisTypeInterface type;

/**
 * the tick length
 */

	protected double ticklen;

/**
 * the title
 */

	protected String title;

/**
 * the title attributor
 */

	protected P2DAttributorInterface titleAttributor;

/**
 * the tick value attributor
 */

	protected P2DAttributorInterface tickvalueAttributor;

/**
 * the range
 */

	protected P2DRange1DInterface range;

/**
 * the range computed from the channels in autorange mode
 */

	protected P2DRange1DInterface aRange;

/**
 * the autorange flag
 */

	protected boolean autoRange;

/**
 * the nice numbers array
 */

	protected double[] niceNumbers;

/**
 * the nice numbers calculator
 */

	P2DRange1DInterface nnCalculator;

/**
 * the connected channels
 */

	protected HashMap channels;

/**
 * the position
 */

	protected double position;

/**
 * the base used for the nice numbers
 */

	protected double base;

/**
 * the grid appearance
 */

	protected FwkAppearanceInterface gridAppearance;

/**
 * the requested number of ticks
 */

	protected int ticksRequested;

/**
 * release the object
 */

	public void release() {
		if (channels!=null) {
			channels.clear();
			channels = null;
		}
		type = null;
		// release assumes initialize ran. The ranges and grid appearance are dereferenced without
		// null checks; attributors are released only when set.
		if (titleAttributor!=null) titleAttributor.release();
		titleAttributor=null;
		if (tickvalueAttributor!=null) tickvalueAttributor.release();
		tickvalueAttributor=null;
		range.release();range=null;
		aRange.release();aRange=null;
		niceNumbers = null;
		nnCalculator = null;
		gridAppearance.release();gridAppearance=null;
		super.release();
	}

/**
 * initialize the object
 */

	public void initialize() {
		super.initialize();
		channels = new HashMap();
		type = P2DAxisType.X;
		gridFlag = true;
		base = 10d;
		ticklen = 0.2d;
		title = null;
		titleAttributor = P2DAttributorSupport.getInstance();
		tickvalueAttributor = P2DAttributorSupport.getInstance();
		revalidate(null,false);
		range = new P2DRange1D(0.0d,1.0d);
		aRange = new P2DRange1D();
		niceNumbers = null;
		nnCalculator = new P2DRange1D();
		autoRange = false;
		position = 0.0d;
		ticksRequested = 0;
		gridAppearance = new FwkAppearance();
		gridAppearance.setStroke(P2DAxisInterface.DOT_DOT_DASH_GRID);
	}

	public boolean isValid(P2DComponentInterface component) {
		return valid;
	}

/**
 * get the tick values
 *
 * @param	component	the P2DComponent
 * @return	the tick values
 */

	public FwkArrayInterface getTickvalues(P2DComponentInterface component) {
		// The nice numbers are recomputed only while they are marked invalid. A range whose limits
		// are still the ±Double.MAX_VALUE sentinel is skipped, so the previous niceNumbers, or the
		// 0..1 fallback, stay in use.
		if (autoRange) {
			if (!isValid(component)) {
				aRange = getChannelRange(component);
				if (aRange.getLower()!=-Double.MAX_VALUE && aRange.getUpper()!=Double.MAX_VALUE) {
					// Locking on nnCalculator serializes the setRange, setMinPositiveValue and
					// getNiceNumbers sequence. Other threads would otherwise interleave calls on
					// the shared calculator.
					synchronized(nnCalculator) {
						nnCalculator.setRange(aRange.getLower(),aRange.getUpper());
						nnCalculator.setMinPositiveValue(aRange.getMinPositiveValue());
						niceNumbers = nnCalculator.getNiceNumbers(getBase(component),getLog(component),ticksRequested);
					}
				}
			}
		} else {
			if (!isValid(component)) {
				if (range.getLower()!=-Double.MAX_VALUE && range.getUpper()!=Double.MAX_VALUE) {
					synchronized(nnCalculator) {
						nnCalculator.setRange(range.getLower(),range.getUpper());
						nnCalculator.setMinPositiveValue(range.getMinPositiveValue());
						niceNumbers = nnCalculator.getNiceNumbers(getBase(component),getLog(component),ticksRequested);
					}
				}
			}
		}
		FwkArray ret;
		// valid is set here, not where the values are computed. A null result leaves the model
		// invalid, so the next call tries again.
		if (niceNumbers!=null) {
			valid = true;
			ret = new FwkArray(niceNumbers.length);
			for (int i=0;i<niceNumbers.length;i++) ret.addElement(new Double(niceNumbers[i]));
		} else {
			valid = false;
			// When no nice numbers exist, the fallback tick values are 0 and 1.
			ret = new FwkArray(2);
			ret.addElement(new Double(0.0d));
			ret.addElement(new Double(1.0d));
		}
		return ret;
	}

/**
 * get the attributed tick values
 *
 * @param	component	the P2DComponent
 * @return	the attributed tick values
 */

	public FwkArrayInterface getAttributedTickvalues(P2DComponentInterface component) {
		// Without an attributor, an empty array is returned, and the nice numbers and the valid
		// flag are left untouched.
		if (tickvalueAttributor==null) return new FwkArray();
		if (getAutoRange(component)) {
			if (!isValid(component)) {
				aRange = getChannelRange(component);
				// As in getTickvalues, the minimum positive value is passed to the calculator.
				if (aRange.getLower()!=-Double.MAX_VALUE && aRange.getUpper()!=Double.MAX_VALUE) {
					synchronized(nnCalculator) {
						nnCalculator.setRange(aRange.getLower(),aRange.getUpper());
						nnCalculator.setMinPositiveValue(aRange.getMinPositiveValue());
						niceNumbers = nnCalculator.getNiceNumbers(getBase(component),getLog(component),ticksRequested);
					}
				}
			}
		} else {
			if (!isValid(component)) {
				if (range.getLower()!=-Double.MAX_VALUE && range.getUpper()!=Double.MAX_VALUE) {
					synchronized(nnCalculator) {
						nnCalculator.setRange(range.getLower(),range.getUpper());
						nnCalculator.setMinPositiveValue(range.getMinPositiveValue());
						niceNumbers = nnCalculator.getNiceNumbers(getBase(component),getLog(component),ticksRequested);
					}
				}
			}
		}
		FwkAppearanceInterface ap = component.getAppearance();
		FwkArray ret;
		if (niceNumbers!=null) {
			valid = true;
			ret = new FwkArray(niceNumbers.length);
			for (int i=0;i<niceNumbers.length;i++)
				tickvalueAttributor.format(component,ret,niceNumbers[i],ap);
		} else {
			valid = false;
			ret = new FwkArray(2);
			// The fallback formats the same 0 and 1 ticks that getTickvalues returns.
			tickvalueAttributor.format(component,ret,0.0d,ap);
			tickvalueAttributor.format(component,ret,1.0d,ap);
		}
		return ret;
	}

/**
 * set the tick values attributor
 *
 * @param	component	the P2DComponent
 * @param	attributor	the attributor
 */

	public void setTickvalueAttributor(P2DComponentInterface component,P2DAttributorInterface attributor) {
		tickvalueAttributor = attributor;
	}

/**
 * get the attributor for the tick values
 *
 * @param	component	the P2DComponent
 * @return	the tick value attributor
 */

	public P2DAttributorInterface getTickvalueAttributor(P2DComponentInterface component) {
		return tickvalueAttributor;
	}

/**
 * get the nice number range
 *
 * @param	component	the P2DComponent
 * @return	the nice number Range
 */

	public P2DRange1DInterface getNiceNumberRange(P2DComponentInterface component) {
		P2DRange1D d;
		synchronized(nnCalculator) {
			FwkArrayInterface nn = getTickvalues(component);
			// getTickvalues always returns at least two entries (the nice numbers, or 0 and 1 when
			// none exist), so reading the first and last element cannot go out of bounds.
			d = new P2DRange1D(((Double)nn.get(0)).doubleValue(),((Double)nn.get(nn.size()-1)).doubleValue(),nnCalculator.getMinPositiveValue());
		}
		return d;
	}

/**
 * get the channel range
 *
 * @param	component	the P2DComponent
 * @return	the channel range
 */

	public P2DRange1DInterface getChannelRange(P2DComponentInterface component) {
		// Only in autorange mode is the range derived from the channels. Otherwise the explicit
		// range object itself is returned, not a copy.
		if (autoRange) {
			P2DRange1DInterface ret = null;
			if (channels.size()!=0) {
				// The limits start at ±infinity, so the first channel sets them. For example, X
				// ranges 2..5 and -1..3 give -1..5.
				double min = Double.POSITIVE_INFINITY, max = Double.NEGATIVE_INFINITY;
				double minPositiveValue = Double.POSITIVE_INFINITY;
				Iterator it = channels.keySet().iterator();
				if (type.getValue()==P2DAxisType.X.getValue()) {
					while (it.hasNext()) {
						P2DChannelInterface c = (P2DChannelInterface)it.next();
						P2DRange2DInterface r = c.getRange();
						P2DRange1DInterface range = r.getXRange();
						min = Math.min(min,range.getLower());
						max = Math.max(max,range.getUpper());
						// NaN minimum positive values are skipped. If every channel reports NaN,
						// the result keeps POSITIVE_INFINITY.
						if (!Double.isNaN(range.getMinPositiveValue())) minPositiveValue = Math.min(minPositiveValue,range.getMinPositiveValue());
					}
				} else {
					while (it.hasNext()) {
						P2DChannelInterface c = (P2DChannelInterface)it.next();
						P2DRange2DInterface r = c.getRange();
						P2DRange1DInterface range = r.getYRange();
						min = Math.min(min,range.getLower());
						max = Math.max(max,range.getUpper());
						if (!Double.isNaN(range.getMinPositiveValue())) minPositiveValue = Math.min(minPositiveValue,range.getMinPositiveValue());
					}
				}
				ret = new P2DRange1D(min,max,minPositiveValue);
			}
			else {
				// With no channels, this default-constructed range is what getTickvalues tests
				// against the ±Double.MAX_VALUE sentinel.
				ret = new P2DRange1D();
			}
			return ret;
		} else {
			return range;
		}
	}

/**
 * get the range
 *
 * @param	component	the P2DComponent
 * @return	the range
 */

	public P2DRange1DInterface getRange(P2DComponentInterface component) {
		// The nice number range and the channel range are combined. On a log axis the nice numbers
		// are exponents, so they are raised to the power of 10 first. For example, nice numbers
		// -1..2 give the limits 0.1 and 100.
		P2DRange1DInterface nr = getNiceNumberRange(component);
		P2DRange1DInterface cr = getChannelRange(component);
		P2DRange1D ret = null;
		if (getLog(component)) {
			double minPositiveValue;
			if (!Double.isNaN(cr.getMinPositiveValue()) && !Double.isNaN(nr.getMinPositiveValue())) {
				// The nice number minimum positive value is also an exponent here, so it is
				// converted with 10^x before being compared with the channel value, which is in
				// data units.
				minPositiveValue = Math.min(cr.getMinPositiveValue(),Math.pow(10.0d,nr.getMinPositiveValue()));
			}
			else if (!Double.isNaN(nr.getMinPositiveValue())) {
				minPositiveValue = Math.pow(10.0d,nr.getMinPositiveValue());
			}
			else {
				minPositiveValue = cr.getMinPositiveValue();
			}
			ret = new P2DRange1D(Math.pow(10.0d,nr.getLower()),Math.pow(10.0d,nr.getUpper()),minPositiveValue);
		}
		else {
			double minPositiveValue;
			if (!Double.isNaN(cr.getMinPositiveValue()) && !Double.isNaN(nr.getMinPositiveValue())) {
				minPositiveValue = Math.min(cr.getMinPositiveValue(),nr.getMinPositiveValue());
			}
			else if (!Double.isNaN(nr.getMinPositiveValue())) {
				minPositiveValue = nr.getMinPositiveValue();
			}
			else {
				minPositiveValue = cr.getMinPositiveValue();
			}
			// On a linear axis the result is the union of both ranges. It is never narrower than
			// the channel data, even when the nice numbers do not reach the data limits.
			ret = new P2DRange1D(Math.min(cr.getLower(),nr.getLower()),Math.max(cr.getUpper(),nr.getUpper()),minPositiveValue);
		}
		return ret;
	}

/**
 * set the range
 *
 * @param	component	the P2DComponent
 * @param	newRange	the new range
 */

	public void setRange(P2DComponentInterface component,P2DRange1DInterface newRange) {
		// This call goes through getRange, so it uses the range that is current before the update.
		// The new minimum positive value is never larger than the old one. The old value is kept
		// when the new one is NaN.
		double minPositiveValue = getMinPositiveValue(component);
		if (!Double.isNaN(newRange.getMinPositiveValue()) && !Double.isNaN(minPositiveValue)) {
			minPositiveValue = Math.min(newRange.getMinPositiveValue(),minPositiveValue);
		}
		else if (!Double.isNaN(newRange.getMinPositiveValue())) {
			minPositiveValue = newRange.getMinPositiveValue();
		}

		range = new P2DRange1D(newRange,minPositiveValue);
		// Setting an explicit range always leaves autorange mode, and it updates the "AutoRange"
		// toggle command if one exists.
		setAutoRange(component,false);
		// The range has changed, so the cached nice numbers must be recomputed on the next read.
		revalidate(component,false);
		component.repaint();
	}

	public double getMinPositiveValue(P2DComponentInterface component) {
		P2DRange1DInterface range = getRange(component);
		return range.getMinPositiveValue();
	}

/**
 * get the lower limit
 *
 * @param	component	the P2DComponent
 * @return	the lower limit
 */

	public double getLowerLimit(P2DComponentInterface component) {
		P2DRange1DInterface range = getRange(component);
		return range.getLower();
	}

/**
 * get the upper limit
 *
 * @param	component	the P2DComponent
 * @return	the upper limit
 */

	public double getUpperLimit(P2DComponentInterface component) {
		P2DRange1DInterface range = getRange(component);
		return range.getUpper();
	}

/**
 * set the lower limit
 *
 * @param	component	the P2DComponent
 * @param	lower		the new lower limit
 */

	public void setLowerLimit(P2DComponentInterface component,double lower) {
		P2DRange1DInterface range = new P2DRange1D(lower,getUpperLimit(component));
		setRange(component,range);
	}

/**
 * set the upper limit
 *
 * @param	component	the P2DComponent
 * @param	upper		the new upper limit
 */

	public void setUpperLimit(P2DComponentInterface component,double upper) {
		P2DRange1DInterface range = new P2DRange1D(getLowerLimit(component),upper);
		setRange(component,range);
	}

/**
 * get autorange flag
 *
 * @param	component	the P2DComponent
 * @return	the autorange flag
 */

	public boolean getAutoRange(P2DComponentInterface component) {
		return autoRange;
	}

/**
 * set the autorange flag
 *
 * @param	component	the P2DComponent
 * @param	flag		the new flag
 */

	public void setAutoRange(P2DComponentInterface component,boolean flag) {
		if (flag!=autoRange) {
			autoRange = flag;
			FwkCommandInterface cmd = component.getCommand("AutoRange");
			if (cmd!=null) cmd.setToggleState(flag);
		}
	}

/**
 * get the tick length
 *
 * @param	component	the P2DComponent
 * @return	the tick length
 */

	public double getTicklen(P2DComponentInterface component) {
		return ticklen;
	}

/**
 * set the tick length
 *
 * @param	component	the P2DComponent
 * @param	newTicklen	the new tick length
 */

	public void setTicklen(P2DComponentInterface component,double newTicklen) {
		// Values outside 0..1 are ignored, and the previous length is kept.
		if (newTicklen>=0.0d && newTicklen<=1.0d) {
			ticklen = newTicklen;
		}
	}

/**
 * get the axis type
 *
 * @param	component	the P2DComponent
 * @return	the axis type
 */

	public P2DAxisTypeInterface getType(P2DComponentInterface component) {
		return type;
	}

/**
 * set the axis type
 *
 * @param	component	the P2DComponent
 * @param	newType		the new axis type
 */

	public void setType(P2DComponentInterface component,P2DAxisTypeInterface newType) {
		if (type!=null) {
			// The type is replaced only when it is another constant; linear and log types share
			// the same value, so the constants are compared by identity.
			if (type!=newType) {
				type = newType;
			}
		} else {
			type = newType;
		}
	}

/**
 * get the axis title
 *
 * @param	component	the P2DComponent
 * @return	the axis title
 */

	public String getTitle(P2DComponentInterface component) {
		if (title==null || title.length()==0) {
			String name = getShortName(component);
			// With no channel name, the title falls back to the axis type. Otherwise it has the
			// form "name [unit]", with the unit taken from the first channel column that has one,
			// or left empty.
			if (name==null) return getType(component).toString();
			String unit = null;
			Iterator it = channels.keySet().iterator();
			while (unit==null && it.hasNext()) {
				P2DChannelInterface c = (P2DChannelInterface)it.next();
				FwkColumnAccessInterface col = null;
				if (type.getValue()==P2DAxisType.X.getValue()) {
					col = c.getXColumn();
				} else {
					col = c.getYColumn();
				}
				if (col!=null) unit = col.getUnitString();
			}
			if (unit==null) unit= "";
			return new StringBuffer(name).append(" [").append(unit).append("]").toString();
		}
		return title;
	}

/**
 * set the axis title
 *
 * @param	component	the P2DComponent
 * @param	newTitle	the new axis title
 */

	public void setTitle(P2DComponentInterface component,String newTitle) {
		title = newTitle;
	}

/**
 * get the attributed title
 *
 * @param	component	the P2DComponent
 * @return	the attributed title
 */

	public FwkArrayInterface getAttributedTitle(P2DComponentInterface component) {
		if (titleAttributor==null) return new FwkArray();
		return titleAttributor.format(component,null,getTitle(component),component.getAppearance());
	}

/**
 * set the title attributor
 *
 * @param	component	the P2DComponent
 * @param	attributor	the attributor
 */

	public void setTitleAttributor(P2DComponentInterface component,P2DAttributorInterface attributor) {
		titleAttributor = attributor;
	}

/**
 * get the title attributor
 *
 * @param	component	the P2DComponent
 * @return	the title attributor
 */

	public P2DAttributorInterface getTitleAttributor(P2DComponentInterface component) {
		return titleAttributor;
	}

/**
 * add a channel
 *
 * @param	component	the P2DComponent
 * @param	channel		the channel
 */

	public synchronized void addChannel(P2DComponentInterface component,P2DChannelInterface channel) {
		channels.put(channel,channel);
	}

/**
 * remove a channel
 *
 * @param	component	the P2DComponent
 * @param	channel		the channel
 */

	public synchronized void removeChannel(P2DComponentInterface component,P2DChannelInterface channel) {
		if (channels.get(channel)!=null) channels.remove(channel);
	}

/**
 * get the channels
 *
 * @param	component	the P2DComponent
 * @return	an iterator over all channels
 */

	public Iterator getChannels(P2DComponentInterface component) {
		return channels.keySet().iterator();
	}

/**
 * get the scaling vector
 *
 * @param	component	the P2DComponent
 * @return	the scaling vector
 */

	public Point2D getScalingVector(P2DComponentInterface component) {
		P2DRange1DInterface range = getRange(component);
		Point2D.Double ret = new Point2D.Double();
		// The scaling vector maps the range onto 0..1 as x*scale + offset. For example, the range
		// 2..6 gives a scale of 0.25 and an offset of -0.5. A zero-width range divides by zero and
		// gives infinity.
		ret.x = 1.0d/(range.getUpper()-range.getLower());
		ret.y = -range.getLower()*ret.x;
		return ret;
	}

/**
 * get the position
 *
 * @param	component	the P2DComponent
 * @return	the position
 */

	public double getPosition(P2DComponentInterface component) {
		return position;
	}

/**
 * set the position
 *
 * @param	component	the P2DComponent
 * @param	newPosition	the new position
 */

	public void setPosition(P2DComponentInterface component,double newPosition) {
		if (position!=newPosition) {
			position = newPosition;
		}
	}

/**
 * get the log flag
 *
 * @param	component	the P2DComponent
 * @return	the log flag
 */

	public boolean getLog(P2DComponentInterface component) {
		return type.isLog();
	}

/**
 * set the base
 *
 * @param	component	the P2DComponent
 * @param	base		the base
 */

	public void setBase(P2DComponentInterface component,double base) {
		if (base != this.base) {
			this.base = base;
		}
	}

/**
 * get the base
 *
 * @param	component	the P2DComponent
 * @return	the base
 */

	public double getBase(P2DComponentInterface component) {
		return base;
	}

/**
 * set the log flag
 *
 * @param	component	the P2DComponent
 * @param	flag		the new flag
 */

	public void setLog(P2DComponentInterface component,boolean flag) {
		// flag decides whether the linear or log variant is set, and it also sets the toggle
		// command's state.
		if (!flag) {
			if (type.getValue()==P2DAxisType.X.getValue()) {
				setType(component,P2DAxisType.X);
			}
			else {
				setType(component,P2DAxisType.Y);
			}
		}
		else {
			if (type.getValue()==P2DAxisType.X.getValue()) {
				setType(component,P2DAxisType.LOG_X);
			}
			else {
				setType(component,P2DAxisType.LOG_Y);
			}
		}
		FwkCommandInterface cmd = component.getCommand("Log");
		if (cmd!=null) cmd.setToggleState(flag);
	}

/**
 * revalidate the channels
 *
 * @param	component	the P2DComponent
 */

	public void revalidateChannels(P2DComponentInterface component) {
		Iterator it = channels.keySet().iterator();
		while (it.hasNext()) {
			// The map stores each channel under itself, so the lookup returns the key.
			P2DChannelInterface c = (P2DChannelInterface)channels.get(it.next());
			c.revalidate(false);
		}
	}

/**
 * revalidate
 *
 * @param	component	the P2DComponent
 * @param	recursive	the recursive flag
 */

	public void revalidate(P2DComponentInterface component,boolean recursive) {
		// Revalidating also invalidates every channel and clears valid, so the next tick query
		// recomputes the nice numbers. It runs from initialize before range, aRange and
		// nnCalculator are created.
		super.revalidate(component,recursive);
		revalidateChannels(component);
		valid = false;
	}

/**
 * set the grid flag
 *
 * @param	component	the P2DComponent
 * @param	flag		the new flag
 */

	public void setGrid(P2DComponentInterface component,boolean flag) {
		if (gridFlag!=flag) {
			gridFlag = flag;
		}
	}

/**
 * get the grid flag
 *
 * @param	component	the P2DComponent
 * @return	the grid flag
 */

	public boolean getGrid(P2DComponentInterface component) {
		return gridFlag;
	}

/**
 * set the grid appearance
 *
 * @param	component	the P2DComponent
 * @param	appearance	the new appearance
 */

	public void setGridAppearance(P2DComponentInterface component,FwkAppearanceInterface appearance) {
		gridAppearance = appearance;
	}

/**
 * get the grid appearance
 *
 * @param	component	the P2DComponent
 * @return	the grid appearance
 */

	public FwkAppearanceInterface getGridAppearance(P2DComponentInterface component) {
		return gridAppearance;
	}

/**
 * set the grid color
 *
 * @param	component	the P2DComponent
 * @param	color		the new grid color
 */

	public void setGridColor(P2DComponentInterface component,Color color) {
		gridAppearance.setColor(color);
	}

/**
 * get the grid color
 *
 * @param	component	the P2DComponent
 * @return	the grid color
 */

	public Color getGridColor(P2DComponentInterface component) {
		return gridAppearance.getColor();
	}

/**
 * set the grid transparency
 *
 * @param	component		the P2DComponent
 * @param	transparency	the new grid transparency
 */

	public void setGridTransparency(P2DComponentInterface component,float transparency) {
		gridAppearance.setTransparency(transparency);
	}

/**
 * get the grid transparency
 *
 * @param	component	the P2DComponent
 * @return	the grid transparency
 */

	public float getGridTransparency(P2DComponentInterface component) {
		return gridAppearance.getTransparency();
	}

/**
 * create the dialog panes with the current values
 *
 * @param	component	the P2DComponent
 * @return	the hash map with the dialog panes
 */

	protected HashMap createDialogPanes(P2DComponentInterface component) {
		FwkTextFieldDialogPane pane = (FwkTextFieldDialogPane)getDialogPane(component,TEXT_FIELD_IDENT);
		if (pane==null) {
			pane = new FwkTextFieldDialogPane(WIDTH);
			pane.setIdent(TEXT_FIELD_IDENT);
			// The text field pane is created once, filled with the current title and stored in
			// staticPanes under TEXT_FIELD_IDENT, and reused for later calls.
			pane.setInitialText(((P2DAxisInterface)component).getTitle());
			pane.setTitle(FwkPropertyBus.getProperty(TITLE_TEXT_KEY));
			pane.setTip(FwkPropertyBus.getProperty(TITLE_TOOLTIP_KEY));

			staticPanes.put(pane.getIdent(),pane);
		}
		return getDialogPaneValues(component);
	}

/**
 * get the dialog pane values
 *
 * @param	component	the P2DComponent
 * @return	the dialog pane values
 */

	public HashMap getDialogPaneValues(P2DComponentInterface component) {
		// When staticPanes is still null, creating the panes leads back to this method, which then
		// collects the values.
		if (staticPanes==null) return createDialogPanes(component);
		HashMap ret = super.getDialogPaneValues(component);
		FwkDialogPaneInterface pane = (FwkDialogPaneInterface)staticPanes.get(TEXT_FIELD_IDENT);
		if (pane!=null) {
			FwkDialogPaneValueInterface value = pane.getSelectedValue();
			value.setProperty(TEXT_FIELD_IDENT,((P2DAxisInterface)component).getTitle());
			ret.put(value.getIdent(),value);
		}
		return ret;
	}

/**
 * set the dialog pane values
 *
 * @param	component	the P2DComponent
 * @param	values		the dialog pane values
 */

	public void setDialogPaneValues(P2DComponentInterface component,HashMap values) {
		super.setDialogPaneValues(component,values);
		FwkDialogPaneValueInterface paneValue = (FwkDialogPaneValueInterface)values.get(TEXT_FIELD_IDENT);
		if (paneValue!=null) {
			try {
				String val = (String)paneValue.getProperty(TEXT_FIELD_IDENT);
				if (val != null) {
					setTitle(component,val);
				}
				// A consumed title value is removed from the map. A failure is printed and the
				// rest of the values remain.
				values.remove(paneValue.getIdent());
			}
			catch (Throwable throwable) {
				throwable.printStackTrace();
			}
		}
	}

/**
 * get the dialog panes
 *
 * @param	component	the P2DComponent
 * @return	the dialog panes
 */

	public HashMap getDialogPanes(P2DComponentInterface component) {
		HashMap ret = super.getDialogPanes(component);
		FwkTextFieldDialogPane pane = (FwkTextFieldDialogPane)staticPanes.get(TEXT_FIELD_IDENT);
		if (pane!=null) {
			pane.setInitialText(((P2DAxisInterface)component).getTitle());
			pane.setSize(WIDTH);
			ret.put(TEXT_FIELD_IDENT,pane);
		}
		return ret;
	}

/**
 * get the commands
 *
 * @param	component	the P2DComponent
 * @return	the commands
 */

	public FwkCommandInterface[] getCommands(P2DComponentInterface component) {
		// The commands are built only once. Each new command is inserted at index 0, so the last
		// one added ("Title") ends up first in the list.
		if (!commandsAvailable()) {
			super.getCommands(component);
			// A "Help" parent command is reused when the superclass already provides one.
			// Otherwise one is created at the front.
			FwkCommandInterface parent = super.getCommand("Help");
			if (parent==null) {
				parent = new FwkCommand();
				parent.setCommandName("Help");
				parent.setTextKey("P2D.Text.Help");
				addCommand(0,parent);
			}
			FwkCommandInterface cmd = new FwkCommand();
			cmd.setCommandName("AxisHelp");
			cmd.setTextKey("P2D.Text.AxisHelp");
			cmd.setIconKey("Icon.FwkHelpBroker");
			cmd.setHelpID("com.calvato.p2d.P2DAxis");
			parent.addCommand(0,cmd);
			cmd = new FwkColorCommand(component);
			cmd.setTextKey("P2D.Text.GridColor");
			cmd.setCommandName("GridColor");
			component.addCommand(0,cmd);
			cmd = new FwkToggleCommand(component);
			cmd.setTextKey("P2D.Text.Grid");
			cmd.setCommandName("Grid");
			cmd.setToggle(true);
			cmd.setToggleState(getGrid(component));
			component.addCommand(0,cmd);
			cmd = new FwkToggleCommand(component);
			cmd.setTextKey("P2D.Text.Logarithmic");
			cmd.setCommandName("Log");
			cmd.setToggle(true);
			cmd.setToggleState(getLog(component));
			component.addCommand(0,cmd);
			cmd = new FwkToggleCommand(component);
			cmd.setTextKey("P2D.Text.AutoRange");
			cmd.setCommandName("AutoRange");
			cmd.setToggle(true);
			cmd.setToggleState(getAutoRange(component));
			component.addCommand(0,cmd);
			cmd = new FwkCommand(component);
			cmd.setTextKey("P2D.Text.Range");
			cmd.setCommandName("AxisRange");
			cmd.addActionListener(P2DRangeActionListener.getInstance());
			component.addCommand(0,cmd);
			cmd = new FwkFontCommand(component);
			cmd.setTextKey("P2D.Text.Font");
			cmd.setCommandName("Font");
			component.addCommand(0,cmd);
			cmd = new FwkTextEditorCommand(component);
			cmd.setTextKey(TITLE_TEXT_KEY);
			cmd.setCommandName("Title");
			component.addCommand(0,cmd);
		}
		return super.getCommands();
	}

/**
 * zoom in
 *
 * @param	component	the P2DComponent
 */

	public void zoomIn(P2DComponentInterface component) {
		P2DRange1DInterface r = getRange(component);
		double m = (r.getUpper()+r.getLower())/2.0d;
		// The zoom keeps the midpoint. Zooming in halves the width, for example 0..8 becomes 2..6.
		// Zooming out doubles it, for example 0..8 becomes -4..12.
		setRange(component, new P2DRange1D(m-r.getDistance()/4,m+r.getDistance()/4));
	}

/**
 * zoom out
 *
 * @param	component	the P2DComponent
 */

	public void zoomOut(P2DComponentInterface component) {
		P2DRange1DInterface r = getRange(component);
		double m = (r.getUpper()+r.getLower())/2.0d;
		setRange(component, new P2DRange1D(m-r.getDistance(),m+r.getDistance()));
	}

/**
 * move to the end of the range
 *
 * @param	component	the P2DComponent
 */

	public void toEndOfRange(P2DComponentInterface component) {
		P2DRange1DInterface r = getRange(component);
		// autoRange is set directly, without updating the toggle command, so that getChannelRange
		// returns the channel extent. setRange then turns autorange off again.
		autoRange = true;
		P2DRange1DInterface ar = getChannelRange(component);
		// The lower value passed here is the channel maximum and the upper value is the maximum
		// minus the width, so the order is reversed compared with toBeginOfRange.
		setRange(component, new P2DRange1D(ar.getUpper(),ar.getUpper()-r.getDistance()));
	}

/**
 * move to the begin of the range
 *
 * @param	component	the P2DComponent
 */

	public void toBeginOfRange(P2DComponentInterface component) {
		P2DRange1DInterface r = getRange(component);
		autoRange = true;
		P2DRange1DInterface ar = getChannelRange(component);
		setRange(component, new P2DRange1D(ar.getLower(),ar.getLower()+r.getDistance()));
	}

/**
 * move to the next range
 *
 * @param	component	the P2DComponent
 */

	public void nextRangeWindow(P2DComponentInterface component) {
		P2DRange1DInterface r = getRange(component);
		setRange(component,new P2DRange1D(r.getUpper(),r.getUpper()+r.getDistance()));
	}

/**
 * move to the prev range
 *
 * @param	component	the P2DComponent
 */

	public void prevRangeWindow(P2DComponentInterface component) {
		P2DRange1DInterface r = getRange(component);
		setRange(component,new P2DRange1D(r.getLower()-r.getDistance(),r.getLower()));
	}

/**
 * move to the next range step
 *
 * @param	component	the P2DComponent
 */

	public void nextRangeStep(P2DComponentInterface component) {
		P2DRange1DInterface r = getRange(component);
		// getRange returns a new object, so moving it by a tenth of the width does not alter the
		// stored range until setRange is called. For example, 0..10 becomes 1..11.
		r.move(r.getDistance()*0.1d);
		setRange(component,r);
	}

/**
 * move to the prev range step
 *
 * @param	component	the P2DComponent
 */

	public void prevRangeStep(P2DComponentInterface component) {
		P2DRange1DInterface r = getRange(component);
		r.move(-r.getDistance()*0.1d);
		setRange(component,r);
	}

/**
 * set the full resolution
 *
 * @param	component	the P2DComponent
 * @param	container	the P2DContainer
 */

	public void setFullResolution(P2DComponentInterface component,P2DContainerInterface container) {
		P2DRange1DInterface r = getRange(component);
		double m = (r.getUpper()+r.getLower())/2.0d;
		AffineTransform at = component.getTransform(container);
		P2DBoundingBoxInterface bb = getBoundingBox(component);
		Point2D p;
		if (type.getValue()==P2DAxisType.X.getValue()) {
			p = new Point2D.Double(bb.getLower().getX(),bb.getUpper().getX());
		} else {
			p = new Point2D.Double(bb.getLower().getY(),bb.getUpper().getY());
		}
		Point2D dst = new Point2D.Double();
		try {
			at.deltaTransform(p,dst);
			// Only the width of the bounding box is taken into the container's device space
			// through the transform's delta. The new range keeps the midpoint and gets that width,
			// so one data unit maps to one device unit.
			double dist = Math.abs(dst.getX()-dst.getY());
			setRange(component,new P2DRange1D(m-dist/2d,m+dist/2d));
		}
		catch(Throwable t) {t.printStackTrace();}
	}

/**
 * get the short name
 *
 * @param	component	the P2DComponent
 * @return	the short name
 */

	public String getShortName(P2DComponentInterface component) {
		// The short name comes from whichever channel the iteration yields first. The HashMap
		// gives no order, so with several channels the choice is arbitrary. The superclass name is
		// used only when there are no channels.
		for (Iterator it=channels.keySet().iterator();it.hasNext();) {
			P2DChannelInterface c = (P2DChannelInterface)it.next();
			return c.getShortName();
		}
		return super.getShortName(component);
	}

	/**
	 * get the number of ticks currently visible
	 *
	 * @param	component	the P2DComponent
	 * @return	the number of ticks
	 */

	public int getTickCount(P2DComponentInterface component) {
		if (!isValid(component)) {
			getTickvalues(component);
		}
		if (niceNumbers!=null) {
			return niceNumbers.length;
		}
		// This matches the two fallback ticks that getTickvalues produces when no nice numbers
		// exist.
		return 2;
	}

	public void setTickCount(P2DComponentInterface component, int ticks) {
		if (ticks!=ticksRequested) {
			ticksRequested = ticks;
			// A changed tick count makes the nice numbers stale, so the model is invalidated and
			// the component repainted.
			revalidate(component,false);
			component.repaint();
		}
	}

	public void setNiceNumberCalculator(P2DComponentInterface component, P2DRange1DInterface calculator) {
		if (calculator!=null) {
			// A null calculator is ignored, so nnCalculator never becomes null after initialize.
			// The lock is held on the old calculator while the field is replaced.
			synchronized (nnCalculator) { nnCalculator = calculator; }
		}
	}

	public P2DRange1DInterface getNiceNumberCalculator(P2DComponentInterface component) {
		synchronized(nnCalculator) {
			return nnCalculator;
		}
	}
}
