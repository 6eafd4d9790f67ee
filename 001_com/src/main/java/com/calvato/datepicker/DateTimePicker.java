/*
 * Provides a Swing panel for picking a date and time: a label shows the held Calendar in a
 * SimpleDateFormat pattern, a clock button resets it to the current time, and a square arrow
 * button opens a popup editor. The popup copies the held value into its own working calendar and
 * edits year, month, day and hours, minutes and seconds in that copy. Only its OK button writes
 * the copy back through setCalendar, which also refreshes the label. The time arrows step by
 * configurable amounts and snap to multiples of the step, and the held value can also be read or
 * set as a compact 14-digit timestamp string.
 */
package com.calvato.datepicker;

import com.calvato.fwk.FwkContainer;
import com.calvato.fwk.FwkPropertyBus;

import java.awt.BorderLayout;
import java.awt.CardLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.Locale;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.SwingConstants;
import javax.swing.border.BevelBorder;
import javax.swing.event.MouseInputAdapter;

/**
 * Panel holding one Calendar value; callers read and write it only through copies, and every
 * change made through setCalendar or setFormat re-renders the label.
 */
public class DateTimePicker extends JPanel {
    /**
     * Relative resource paths, resolved by Class.getResource against this class's package
     * directory.
     */
    private static final String CLOCK_ICON = "images/Clock.gif";
    private static final String POPUP_ICON = "images/Popup.gif";
    private static final String NEXT_ICON = "images/Next.gif";
    private static final String PREV_ICON = "images/Previous.gif";
    /**
     * Shared static formatters used by the popup's month and year labels and by the timestamp
     * string methods.
     */
    protected static final SimpleDateFormat MONTH_NAME = new SimpleDateFormat("MMMM");
    protected static final SimpleDateFormat YEAR = new SimpleDateFormat("yyyy");
    /**
     * Fourteen digits with no separators, year first and seconds last; used by both getASAMODSDate
     * and setASAMODSDate.
     */
    protected static final SimpleDateFormat ODS_DATE_FORMAT = new SimpleDateFormat("yyyyMMddHHmmss");
    
    /**
     * The committed value; setCalendar replaces it with a fresh GregorianCalendar, so outside code
     * never holds this instance.
     */
    protected Calendar calendar;
    /**
     * SimpleDateFormat pattern for the label; a new formatter is built from it on every
     * updateComponents call.
     */
    protected String format;
    /**
     * Text field look-alike: shows the pattern string itself until updateComponents first runs,
     * then the formatted date.
     */
    protected JLabel label;
    /**
     * Clock button that resets the value to the current moment.
     */
    protected JButton actDate;
    /**
     * Opens the popup editor; its own location is also the anchor for placing the popup.
     */
    protected JButton popupBut;
    /**
     * Step sizes for the popup's time arrows; the setters store absolute values, so they are never
     * negative.
     */
    protected int hourIncrease;
    protected int hourDecrease;
    protected int minuteIncrease;
    protected int minuteDecrease;
    protected int secondIncrease;
    protected int secondDecrease;
    
    /**
     * Starts at the current time with the locale-chosen default pattern from getDateFormat.
     */
    public DateTimePicker() {
        this(new GregorianCalendar(), getDateFormat());
    }
    
    public DateTimePicker(Calendar calendar) {
        this(calendar, getDateFormat());
    }
    
    public DateTimePicker(String format) {
        this(new GregorianCalendar(), format);
    }
    
    /**
     * Default steps are one hour, fifteen minutes and one second; the components are built last,
     * after all fields are set.
     */
    public DateTimePicker(Calendar calendar, String format) {
        this.calendar = calendar;
        this.format = format;
        setHourIncrease(1);
        setHourDecrease(1);
        setMinuteIncrease(15);
        setMinuteDecrease(15);
        setSecondIncrease(1);
        setSecondDecrease(1);
        createComponents();
    }
    
    /**
     * Parses a yyyyMMddHHmmss string in the default time zone and commits it; input the formatter
     * cannot parse throws ParseException before any state changes.
     */
    public void setASAMODSDate(String date) throws ParseException {
        Calendar c = new GregorianCalendar();
        c.setTime(ODS_DATE_FORMAT.parse(date));
        setCalendar(c);
    }
    
    /**
     * Formats the committed instant with the same 14-digit pattern, so its output can be passed
     * back to setASAMODSDate.
     */
    public String getASAMODSDate() {
        return ODS_DATE_FORMAT.format(calendar.getTime());
    }
    
    /**
     * Negative steps are accepted and turned positive, so setHourIncrease(-3) behaves like
     * setHourIncrease(3).
     */
    public void setHourIncrease(int value) {
        hourIncrease = Math.abs(value);
    }
    
    public int getHourIncrease() {
        return hourIncrease;
    }
    
    public void setHourDecrease(int value) {
        hourDecrease = Math.abs(value);
    }
    
    public int getHourDecrease() {
        return hourDecrease;
    }
    
    public void setMinuteIncrease(int value) {
        minuteIncrease = Math.abs(value);
    }
    
    public int getMinuteIncrease() {
        return minuteIncrease;
    }
    
    public void setMinuteDecrease(int value) {
        minuteDecrease = Math.abs(value);
    }
    
    public int getMinuteDecrease() {
        return minuteDecrease;
    }
    
    public void setSecondIncrease(int value) {
        secondIncrease = Math.abs(value);
    }
    
    public int getSecondIncrease() {
        return secondIncrease;
    }
    
    public void setSecondDecrease(int value) {
        secondDecrease = Math.abs(value);
    }
    
    public int getSecondDecrease() {
        return secondDecrease;
    }
    
    /**
     * Adds the step, wraps at mod, then snaps down to a multiple of the step. With minutes 07 and
     * step 15: (7 + 15) % 60 = 22, which is not a multiple, so 22 / 15 * 15 = 15. With 50: 65 % 60
     * = 5, snapped to 0. The step must be non-zero, because it is used as a divisor.
     */
    protected int increaseValue(int value, int increase, int mod) {
        value = (value + increase) % mod;
        if ((value % increase) != 0) {
            value = (value / increase) * increase % mod;
        }
        return value;
    }
    
    // Wraps below zero, then snaps to the next multiple of the step.
    protected int decreaseValue(int value, int decrease, int mod) {
        // With minutes 07 and step 15: 7 - 15 = -8, wrapped to 52, which is not a multiple, so (3
        // + 1) * 15 = 60, and 60 % 60 gives 00. With 22: 7 becomes 15. Hours 00 with step 1 gives
        // 23.
        value = (value - decrease < 0) ? mod + (value - decrease) : (value - decrease);
        value %= mod;
        if ((value % decrease) != 0) {
            value = (value / decrease + 1) * decrease % mod;
        }
        return value;
    }
    
    /**
     * Pads single digits with a leading zero so the label reads like the HH, mm and ss fields from
     * setTimeFields, for example 5 becomes "05".
     */
    protected void setTextValue(JLabel widget, int val) {            
        if (val < 10) {
            widget.setText(new StringBuffer().append("0").append(Integer.toString(val)).toString());
        } else {
            widget.setText(Integer.toString(val));
        }
    }
    
    /**
     * Builds the outer widgets once; the label is not formatted here, so it keeps the raw pattern
     * text until the value or format is set.
     */
    public void createComponents() {
        label = new JLabel();
        label.setText(format);
        
        // Clicking commits a brand-new GregorianCalendar, meaning the current moment, through the
        // normal setCalendar path.
        actDate = createIconButton(CLOCK_ICON);
        actDate.addActionListener(new ActionListener() {
                                      public void actionPerformed(ActionEvent ev) {
                                          setCalendar(new GregorianCalendar());
                                      }
                                  });
        
        // Unlike the clock button, this one keeps a permanent raised bevel and skips the hover
        // handling that configureButton adds.
        popupBut = new JButton(new ImageIcon(DateTimePicker.class.getResource(POPUP_ICON)));
        popupBut.setBorder(BorderFactory.createRaisedBevelBorder());
        popupBut.addActionListener(new ActionListener() {
                                       public void actionPerformed(ActionEvent ev) {
                                           showPopup();
                                       }
                                   });
        // Shrinks the popup button to a square using the smaller of its preferred width and
        // height.
        Dimension dim = popupBut.getPreferredSize();
        int min = Math.min(dim.width, dim.height);
        
        popupBut.setPreferredSize(new Dimension(min, min));
                
        // Label and popup button share one lowered-bevel frame so together they look like a single
        // input field.
        JPanel panel = new JPanel(new BorderLayout());
        panel.add("Center", label);
        panel.add("East", popupBut);
        panel.setBorder(BorderFactory.createBevelBorder(BevelBorder.LOWERED));
        // Clock button in column 0 at its natural size; the framed field in column 1 takes nearly
        // all the extra width because of its much larger weightx.
        setLayout(new GridBagLayout());
        GridBagConstraints gbc = new GridBagConstraints();
        gbc.insets = new Insets(5,5,5, 0);
        gbc.gridx = 0;
        gbc.gridy = 0;
        gbc.weightx = 1.0;
        gbc.weighty = 1.0;
        gbc.fill = GridBagConstraints.NONE;
        gbc.insets = new Insets(5,0,5,0);
        add(actDate, gbc);
        gbc.gridx++;
        gbc.weightx = 100.0;
        gbc.weighty = 1.0;
        gbc.fill = GridBagConstraints.HORIZONTAL;
        add(panel, gbc);
    }
    
    /**
     * Re-renders the committed value with the current pattern; called after every setCalendar and
     * setFormat.
     */
    protected void updateComponents() {
        SimpleDateFormat dateFormat = new SimpleDateFormat(format);
        label.setText(dateFormat.format(calendar.getTime()));
    }
    
    /**
     * A new popup is built on each click, so it always starts from the currently committed value.
     */
    protected void showPopup() {
        PopupWindow pw = new PopupWindow();
        pw.setVisible(true);
    }
    
    /**
     * Copies only the instant from the argument, so later changes to the caller's Calendar do not
     * affect this picker.
     */
    public void setCalendar(Calendar calendar) {
        this.calendar = new GregorianCalendar();
        this.calendar.setTime(calendar.getTime());
        updateComponents();
    }	
    
    /**
     * Returns a fresh GregorianCalendar set to the same instant; changing it leaves the picker
     * unchanged.
     */
    public Calendar getCalendar() {
        GregorianCalendar ret = new GregorianCalendar();
        ret.setTime(calendar.getTime());
        return ret;
    }
    
    /**
     * The new pattern takes effect immediately because the label is re-rendered with it.
     */
    public void setFormat(String format) {
        this.format = format;
        updateComponents();
    }
    
    /**
     * Loads an icon from a package-relative resource path and applies the flat hover styling.
     */
    protected static JButton createIconButton(String resource) {
        JButton ret = new JButton(new ImageIcon(DateTimePicker.class.getResource(resource)));
        configureButton(ret);
        return ret;
    }
    
    /**
     * Must run after text or icon are set, because the preferred size is fixed here from the
     * borderless size plus two pixels each way. Hovering adds a raised bevel and leaving removes
     * it again.
     */
    protected static void configureButton(JButton ret) {
        ret.setBorder(null);
        Dimension dim = ret.getPreferredSize();
        ret.setPreferredSize(new Dimension(dim.width + 2, dim.height + 2));
        
        ret.addMouseListener(new MouseInputAdapter() {
                                 public void mouseEntered(MouseEvent ev) {
                                     ((JButton)ev.getSource()).setBorder(BorderFactory.createRaisedBevelBorder());
                                     
                                 }
                                 
                                 public void mouseExited(MouseEvent ev) {
                                     ((JButton)ev.getSource()).setBorder(null);
                                 }
                             });
    }
        
    /**
     * Locales whose language is German get a day-first dotted pattern; every other locale gets the
     * year-first pattern. The comparison ignores case.
     */
    protected static String getDateFormat() {
        String  ret     = null;
        String  lang    = Locale.getDefault().getLanguage();

        if (lang.compareToIgnoreCase("de") == 0) {
            ret = "dd.MM.yyyy HH:mm:ss" ;
        } else {
            ret = "yyyy.MM.dd HH:mm:ss";
        }

        return ret;
    }
    
    /**
     * Popup editor that works on localCalendar, a private copy of the committed value; closing it
     * with Cancel or by dismissing it leaves the picker unchanged.
     */
    protected class PopupWindow extends JPopupMenu {
        JLabel month;
        JLabel year;
        JLabel hours;
        JLabel minutes;
        JLabel seconds;
        /**
         * Forty-two slots make a grid of six weeks by seven days, enough for a 31-day month whose
         * first day falls in the last column: 6 + 31 = 37 cells.
         */
        JButton[] days;
        /**
         * Working copy changed by every arrow and day button; written back only by OK.
         */
        Calendar localCalendar;
        
        /**
         * Components must be created and packed before getPopupLocation runs, since it reads the
         * popup's preferred size.
         */
        public PopupWindow() {
            days = new JButton[42];
            localCalendar = new GregorianCalendar();
            localCalendar.setTime(getCalendar().getTime());
            // Milliseconds are cleared because no control shows or edits them.
            localCalendar.set(Calendar.MILLISECOND, 0);
            
            createComponents();
            pack();
            // Shown relative to the picker panel itself.
            Point p = getPopupLocation();
            show(DateTimePicker.this, p.x, p.y);
        }
        
        /**
         * Places the popup's right edge at the popup button's x position and its top one button
         * height below the button's y position. getLocation gives the button's position within its
         * own parent.
         */
        private Point getPopupLocation() {
            Point p = popupBut.getLocation();			
            Dimension butSize = popupBut.getSize();
            Dimension size = getPreferredSize();
            return new Point(p.x - size.width, p.y + butSize.height);
            
        }
        
        protected void createComponents() {
            // Button captions are looked up by property key through the framework's property bus.
            JButton ok = new JButton(FwkPropertyBus.getProperty("Text.Ok"));
            configureButton(ok);
            ok.addActionListener(new ActionListener() {
                                     public void actionPerformed(ActionEvent ev) {
                                         // Commits the working copy; setCalendar copies it again,
                                         // so the popup and picker never share a Calendar.
                                         setCalendar(localCalendar);
                                         setVisible(false);
                                     }
                                 });
            
            JButton cancel = new JButton(FwkPropertyBus.getProperty("Text.Cancel"));
            configureButton(cancel);
            cancel.addActionListener(new ActionListener() {
                                         public void actionPerformed(ActionEvent ev) {
                                             setVisible(false);
                                         }
                                     });
                        
            // Each selector assigns its labels and calls its own refresh method, so creating them
            // also fills in the first display.
            JPanel yearSelector = createYearSelector();
            JPanel monthSelector = createMonthSelector();
            JPanel daySelector = createDaySelector();
            JPanel timeSelector = createTimeSelector();
	    
            // Four selectors stack in rows spanning two columns; Cancel and OK share the bottom
            // row.
            setLayout(new GridBagLayout());
            GridBagConstraints gbc = new GridBagConstraints();
            gbc.gridx = 0;
            gbc.gridy = 0;
            gbc.weightx = 1.0;
            gbc.weighty = 1.0;
            gbc.gridwidth = 2;
            gbc.fill = GridBagConstraints.HORIZONTAL;
            gbc.insets = new Insets(0, 0, 0, 0);
            add(yearSelector, gbc);
            gbc.gridy++;
            add(monthSelector, gbc);
            gbc.gridy++;
            add(daySelector, gbc);
            gbc.gridy++;
            add(timeSelector, gbc);
            gbc.gridx = 0;
            gbc.gridwidth = 1;
            gbc.gridy++;
            gbc.insets = new Insets(5, 0, 0, 5);
            add(cancel, gbc);
            gbc.gridx++;
            gbc.insets = new Insets(5, 5, 0, 0);
            add(ok, gbc);
            
            setBorderPainted(true);
            setBorder(BorderFactory.createLineBorder(Color.black));
            setOpaque(false);
            setDoubleBuffered(true);
            setFocusable(false);
        }
        
        /**
         * Full month name from localCalendar, in the default locale.
         */
        protected void setMonthLabel() {
            month.setText(MONTH_NAME.format(localCalendar.getTime()));
        }
        
        /**
         * Previous and next month arrows around a centred month label that takes the extra width.
         */
        protected JPanel createMonthSelector() {
            JPanel ret = new JPanel(new GridBagLayout());
            GridBagConstraints gbc = new GridBagConstraints();
            JButton next = createIconButton(NEXT_ICON);
            next.addActionListener(new ActionListener() {
                                       public void actionPerformed(ActionEvent ev) {
                                           int val = localCalendar.get(Calendar.MONTH);
                                           val = (val == Calendar.DECEMBER) ? Calendar.JANUARY : val + 1;
                                           // Rolling changes only the month, so the year stays the
                                           // same: going forward from December gives January of
                                           // the same year. GregorianCalendar also pulls the day
                                           // back into the new month, so the 31st rolled into a
                                           // 30-day month becomes the 30th.
                                           localCalendar.roll(Calendar.MONTH, 1);
                                           setMonthLabel();
                                           setDayButtons();
                                       }
                                   });
            JButton prev = createIconButton(PREV_ICON);
            prev.addActionListener(new ActionListener() {
                                       public void actionPerformed(ActionEvent ev) {
                                           int val = localCalendar.get(Calendar.MONTH);
                                           val = (val == Calendar.JANUARY) ? Calendar.DECEMBER : val - 1;
                                           localCalendar.roll(Calendar.MONTH, -1);
                                           setMonthLabel();
                                           setDayButtons();
                                       }
                                   });
            
            // Assigned before setMonthLabel below, which writes to this field.
            month = new JLabel();
            month.setHorizontalAlignment(SwingConstants.CENTER);
            
            
            gbc.gridx = 0;
            gbc.gridy = 0;
            gbc.weightx =1.0;
            gbc.weighty = 1.0;
            gbc.fill = GridBagConstraints.NONE;
            gbc.insets = new Insets(0, 0, 0, 0);
            ret.add(prev, gbc);
            gbc.fill = GridBagConstraints.HORIZONTAL;
            gbc.gridx++;
            gbc.weightx = 100.0;
            gbc.weighty = 100.0;
            gbc.insets = new Insets(0, 0, 0, 0);
            ret.add(month, gbc);
            gbc.gridx++;
            gbc.fill = GridBagConstraints.NONE;
            gbc.weightx =1.0;
            gbc.weighty = 1.0;
            gbc.insets = new Insets(0, 0, 0, 0);
            ret.add(next, gbc);
            
            setMonthLabel();
            
            return ret;
        }
        
        protected void setYearLabel() {
            year.setText(YEAR.format(localCalendar.getTime()));
        }
        
        /**
         * Same layout as the month selector, but for the year.
         */
        protected JPanel createYearSelector() {
            JPanel ret = new JPanel(new GridBagLayout());
            GridBagConstraints gbc = new GridBagConstraints();
            JButton next = createIconButton(NEXT_ICON);
            next.addActionListener(new ActionListener() {
                                       public void actionPerformed(ActionEvent ev) {
                                           int val = localCalendar.get(Calendar.YEAR);
                                           val++;
                                           // Year changes use set rather than roll, so the count
                                           // keeps going in both directions without wrapping.
                                           localCalendar.set(Calendar.YEAR, val);
                                           setYearLabel();
                                           setDayButtons();
                                       }
                                   });
            
            JButton prev = createIconButton(PREV_ICON);
            prev.addActionListener(new ActionListener() {
                                       public void actionPerformed(ActionEvent ev) {
                                           int val = localCalendar.get(Calendar.YEAR);
                                           val--;
                                           localCalendar.set(Calendar.YEAR, val);
                                           setYearLabel();
                                           setDayButtons();
                                       }
                                   });
            
            year = new JLabel();
            year.setHorizontalAlignment(SwingConstants.CENTER);
            
            gbc.gridx = 0;
            gbc.gridy = 0;
            gbc.weightx =1.0;
            gbc.weighty = 1.0;
            gbc.fill = GridBagConstraints.NONE;
            gbc.insets = new Insets(0, 0, 0, 0);
            ret.add(prev, gbc);
            gbc.fill = GridBagConstraints.HORIZONTAL;
            gbc.gridx++;
            gbc.weightx = 100.0;
            gbc.weighty = 100.0;
            gbc.insets = new Insets(0, 0, 0, 0);
            ret.add(year, gbc);
            gbc.gridx++;
            gbc.fill = GridBagConstraints.NONE;
            gbc.weightx =1.0;
            gbc.weighty = 1.0;
            gbc.insets = new Insets(0, 0, 0, 0);
            ret.add(next, gbc);
            
            setYearLabel();
            
            return ret;
        }	
        
        /**
         * Redraws the day grid for the month of localCalendar and marks its day of month in red.
         * It works on a copy so the working value keeps its own day.
         */
        protected void setDayButtons() {
            Calendar c = new GregorianCalendar();
            c.setTime(localCalendar.getTime());
            int dom = 1;
            c.set(Calendar.DAY_OF_MONTH, dom);
            int firstDayOfWeek = c.getFirstDayOfWeek();
            // The column of the first day is its weekday offset from the locale's first day of the
            // week, wrapped into 0 to 6. With weeks starting Monday (2) and the 1st on a Sunday
            // (1), -1 becomes column 6.
            int column = c.get(Calendar.DAY_OF_WEEK) - firstDayOfWeek;
            if (column < 0)
                column += 7;
            int row  = 0;
            int cell = column + (row * 7);
            int firstCell = cell;
            // Every slot is hidden and reset to black first, so slots after the month's last day
            // and the previous red mark are cleared.
            for (int i = 0; i < days.length; i++) {
                days[i].setForeground(Color.black);
                days[i].setVisible(false);
            }
            // Fills cells one after another, moving to the next row after column 6.
            do {
                days[cell].setText(new StringBuffer().append("").append(c.get(Calendar.DAY_OF_MONTH)).toString());
                days[cell].setVisible(true);
                // Rolling the day wraps from the month's last day back to 1 without changing the
                // month, and reaching 1 again is what ends the loop.
                c.roll(Calendar.DAY_OF_MONTH, 1);
                column++; column %= 7;
                if (column == 0)
                    row++;
                dom = c.get(Calendar.DAY_OF_MONTH);
                cell = column + (row * 7);
            } while (dom != 1);
            // Cells are filled consecutively from firstCell, so day d sits at firstCell + d - 1.
            // With the 1st in column 3 and day 10 selected, that is cell 12: row 1, column 5.
            cell = firstCell + localCalendar.get(Calendar.DAY_OF_MONTH) - 1;
            days[cell].setForeground(Color.red);
        }
        
        /**
         * Builds weekday headings plus the 42 day buttons, wraps them in a card panel and fills
         * them for the current month.
         */
        protected JPanel createDaySelector() {
            JPanel ret = new JPanel(new GridBagLayout());
            
            GridBagConstraints gbc = new GridBagConstraints();
            gbc.gridx = 0;
            gbc.gridy = 0;
            gbc.weightx =1.0;
            gbc.weighty = 1.0;
            gbc.fill = GridBagConstraints.HORIZONTAL;
            gbc.insets = new Insets(0, 0, 0, 0);
            SimpleDateFormat format = new SimpleDateFormat("EEE");
            Calendar c = new GregorianCalendar();
            // Moves the scratch calendar to the locale's first weekday so the headings start in
            // the same column order that setDayButtons uses.
            c.set(Calendar.DAY_OF_WEEK, localCalendar.getFirstDayOfWeek());
            for (int i = 0; i < 7; i++) {
                JLabel dayLabel = new JLabel(format.format(c.getTime()));
                // Rolling DAY_OF_WEEK stays within one week, so seven steps give each short
                // weekday name exactly once.
                c.roll(Calendar.DAY_OF_WEEK, 1);
                dayLabel.setHorizontalAlignment(SwingConstants.CENTER);
                ret.add(dayLabel, gbc); gbc.gridx++;
            }
            
            // One shared listener for all day buttons. It reads the day number back from the
            // clicked button's text, which setDayButtons has already replaced with a number on
            // every visible button.
            ActionListener dayListener = new ActionListener() {
                                             public void actionPerformed(ActionEvent ev) {
                                                 // Reading the text works only after setDayButtons,
                                                 // because until then the buttons carry column/row
                                                 // placeholder text.
                                                 int val = Integer.parseInt(((JButton)ev.getSource()).getText());
                                                 localCalendar.set(Calendar.DAY_OF_MONTH, val);
                                                 setDayButtons();
                                             }
                                         };
            
            gbc.gridx = 0;
            gbc.gridy++;
            gbc.weightx =1.0;
            gbc.weighty = 1.0;
            gbc.fill = GridBagConstraints.HORIZONTAL;
            gbc.insets = new Insets(0, 0, 0, 0);
            int width = 7;
            int height = 6;
            for (int j = 0; j < height; j++) {
                gbc.gridy += j;
                for (int i = 0; i < width; i++) {
                    gbc.gridx = i;
                    // Placeholder text gives each button a realistic width before it is sized;
                    // setDayButtons overwrites it before the popup is shown.
                    JButton dayButton = new JButton(new StringBuffer().append(i).append("/").append(j).toString());
                    dayButton.addActionListener(dayListener);
                    dayButton.setHorizontalAlignment(SwingConstants.RIGHT);
                    configureButton(dayButton);
                    ret.add(dayButton, gbc);
                    // Stored row by row, so index j * 7 + i matches the column + row * 7 cell
                    // numbering in setDayButtons.
                    days[(j * 7) + i] = dayButton;
                }
            }
            
            // Second card keeps the full grid size even when day buttons are hidden.
            CardLayout cl = new CardLayout();
            JPanel cardPanel = new JPanel(cl);
            JPanel sizeHolder = new JPanel();
            sizeHolder.setBackground(Color.green);
            // The size is captured here, after all 42 buttons exist and before setDayButtons hides
            // any of them. CardLayout takes the largest card's preferred size, so the popup keeps
            // this full height.
            sizeHolder.setPreferredSize(ret.getPreferredSize());
            
            cardPanel.add(ret, "visible");
            cardPanel.add(sizeHolder, "sizeHolder");
            
            // Only the grid is ever shown; the second card exists only for its size.
            cl.show(cardPanel, "visible");
            
            // Called last, because it needs the days array filled by the loop above.
            setDayButtons();
            return cardPanel;
        }
        
        /**
         * Shows localCalendar's 24-hour hour, minute and second as two-digit text. The arrow
         * handlers read these labels back as their starting values.
         */
        protected void setTimeFields() {
            SimpleDateFormat format = new SimpleDateFormat("HH");
            hours.setText(format.format(localCalendar.getTime()));
            format = new SimpleDateFormat("mm");
            minutes.setText(format.format(localCalendar.getTime()));
            format = new SimpleDateFormat("ss");
            seconds.setText(format.format(localCalendar.getTime()));
            
        }
        
        
        /**
         * Three arrow pairs around hour, minute and second labels. Each handler parses its label,
         * steps it with the matching step size and modulus, writes the field into localCalendar
         * and re-renders the label.
         */
        protected JPanel createTimeSelector() {
            JPanel ret = new JPanel(new GridBagLayout());
            GridBagConstraints gbc = new GridBagConstraints();
            gbc.gridx = 0;
            gbc.gridy = 0;
            gbc.weightx =1.0;
            gbc.weighty = 1.0;
            gbc.fill = GridBagConstraints.HORIZONTAL;
            gbc.insets = new Insets(0, 0, 0, 0);
            
            // Placeholder text, replaced by setTimeFields at the end of this method.
            hours = new JLabel("HH");
            minutes = new JLabel("mm");
            seconds = new JLabel("ss");
            JButton nextHour = createIconButton(NEXT_ICON);
            nextHour.addActionListener(new ActionListener() {
                                           public void actionPerformed(ActionEvent ev) {
                                               // Starts from the label text, not from
                                               // localCalendar; the two stay equal because every
                                               // handler updates both.
                                               int val = Integer.parseInt(hours.getText());
                                               val = increaseValue(val, hourIncrease, 24);
                                               localCalendar.set(Calendar.HOUR_OF_DAY, val);
                                               setTextValue(hours, val);
                                           }
                                       });
            JButton prevHour = createIconButton(PREV_ICON);
            // Clears the border right after configureButton set it, which has no visible effect
            // because configureButton already removed it.
            prevHour.setBorder(null);
            prevHour.addActionListener(new ActionListener() {
                                           public void actionPerformed(ActionEvent ev) {
                                               int val = Integer.parseInt(hours.getText());
                                               val = decreaseValue(val, hourDecrease, 24);
                                               localCalendar.set(Calendar.HOUR_OF_DAY, val);
                                               setTextValue(hours, val);
                                           }
                                       });
            JButton nextMinute = createIconButton(NEXT_ICON);
            nextMinute.setBorder(null);
            nextMinute.addActionListener(new ActionListener() {
                                             public void actionPerformed(ActionEvent ev) {
                                                 int val = Integer.parseInt(minutes.getText());
                                                 val = increaseValue(val, minuteIncrease, 60);
                                                 localCalendar.set(Calendar.MINUTE, val);
                                                 setTextValue(minutes, val);
                                             }
                                         });
            JButton prevMinute = createIconButton(PREV_ICON);
            prevMinute.setBorder(null);
            prevMinute.addActionListener(new ActionListener() {
                                             public void actionPerformed(ActionEvent ev) {
                                                 int val = Integer.parseInt(minutes.getText());
                                                 val = decreaseValue(val, minuteDecrease, 60);
                                                 localCalendar.set(Calendar.MINUTE, val);
                                                 setTextValue(minutes, val);
                                             }
                                         });
            JButton nextSecond = createIconButton(NEXT_ICON);
            nextSecond.setBorder(null);
            nextSecond.addActionListener(new ActionListener() {
                                             public void actionPerformed(ActionEvent ev) {
                                                 int val = Integer.parseInt(seconds.getText());
                                                 val = increaseValue(val, secondIncrease, 60);
                                                 localCalendar.set(Calendar.SECOND, val);
                                                 setTextValue(seconds, val);
                                             }
                                         });
            JButton prevSecond = createIconButton(PREV_ICON);
            prevSecond.setBorder(null);
            prevSecond.addActionListener(new ActionListener() {
                                             public void actionPerformed(ActionEvent ev) {
                                                 int val = Integer.parseInt(seconds.getText());
                                                 val = decreaseValue(val, secondDecrease, 60);
                                                 localCalendar.set(Calendar.SECOND, val);
                                                 setTextValue(seconds, val);
                                             }
                                         });
            
            // All nine controls sit in one row, in order: hours, minutes, then seconds, each shown
            // as a previous arrow, the value and a next arrow.
            ret.add(prevHour, gbc); gbc.gridx++;
            ret.add(hours, gbc); gbc.gridx++;
            ret.add(nextHour, gbc); gbc.gridx++;
            ret.add(prevMinute, gbc); gbc.gridx++;
            ret.add(minutes, gbc); gbc.gridx++;
            ret.add(nextMinute, gbc); gbc.gridx++;
            ret.add(prevSecond, gbc); gbc.gridx++;
            ret.add(seconds, gbc); gbc.gridx++;
            ret.add(nextSecond, gbc);
            
            setTimeFields();
            
            return ret;
            
        }

    }
    
    /**
     * Demo entry point: initializes the framework with the command-line arguments, then shows a
     * default picker in a packed frame.
     */
    public static void main(String[] args) {
        FwkContainer.initialize(args);
        JFrame frame = new JFrame();
        DateTimePicker picker = new DateTimePicker();
        frame.getContentPane().add(picker);
        frame.pack();
        frame.setVisible(true);
    }
}
