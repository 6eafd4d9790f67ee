package com.calvato.fwk;

import com.calvato.fwk.images.FwkIconFile;
import com.calvato.interfaces.fwk.FwkDescriptionInterface;
import com.calvato.interfaces.fwk.FwkIconInterface;

import java.awt.datatransfer.Clipboard;
import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;
import java.awt.datatransfer.UnsupportedFlavorException;
import java.awt.image.BufferedImage;
import java.io.IOException;
import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * Default implementation of the FwkDescriptionInterface.<p>
 * Holds the descriptive information of a class or an object: names, author, company, build,
 * creation date and icons. Every framework class keeps one as its static <code>descriptor</code>.
 */
public class FwkDescription extends FwkPresentation implements FwkDescriptionInterface {

	public static final String version = "$Revision: 1.1 $";

	public String getVersion() { return version; }

	/**
	 * Number of icon slots: DEFAULT_ICON, OPAQUE_ICON, LARGE_ICON and LARGE_OPAQUE_ICON.
	 */
	protected static final int ICON_COUNT = 4;

	/**
	 * The default icons, one per icon slot, used when the icon key of a description does not
	 * resolve. They are blank, 16x16 for the small and 32x32 for the large slots.
	 */
	public static FwkIconInterface[] ICON = new FwkIconInterface[] {
		new FwkIcon(new BufferedImage(16, 16, BufferedImage.TYPE_INT_ARGB), "Default"),
		new FwkIcon(new BufferedImage(16, 16, BufferedImage.TYPE_INT_ARGB), "Default" + OPAQUE_KEY_EXT),
		new FwkIcon(new BufferedImage(32, 32, BufferedImage.TYPE_INT_ARGB), "Default" + LARGE_KEY_EXT),
		new FwkIcon(new BufferedImage(32, 32, BufferedImage.TYPE_INT_ARGB), "Default" + LARGE_OPAQUE_KEY_EXT) };

	protected String
		author = AUTHOR,
		build = BUILDNR,
		className = null,
		company = COMPANY,
		companyInternetAddress = INTERNET,
		copyright = COPYRIGHT + Calendar.getInstance().get(Calendar.YEAR),
		dateFormatString = DATE_FORMAT,
		description = DESCRIPTION,
		name = "",
		supportEMail = SUPPORT_EMAIL,
		titleName = TITLE_NAME;

	protected Date creationDate = new Date();

	/**
	 * Icons are not serialized; the icon keys are, so the icons can be found again from them.
	 */
	protected transient FwkIconInterface[] icon = new FwkIconInterface[ICON_COUNT];

	protected String[] iconKey = new String[ICON_COUNT];

	public FwkDescription() {
		super();
	}

	public String getAuthor() { return author; }

	public void setAuthor(String author) { this.author = author; }

	public String getBuild() { return build; }

	/**
	 * A value holding '$' keeps only its last token, split on '$' and space, so "$Revision: 1.4 $"
	 * is stored as "1.4".
	 */
	public void setBuild(String build) {
		if (build == null || build.indexOf('$') == -1) {
			this.build = build;
		} else {
			this.build = getNiceVersion(build);
		}
	}

	public String getClassName() { return className; }

	public void setClassName(String className) { this.className = className; }

	public String getCompany() { return company; }

	public void setCompany(String company) { this.company = company; }

	public String getCompanyInternetAddress() { return companyInternetAddress; }

	public void setCompanyInternetAddress(String address) { this.companyInternetAddress = address; }

	public String getCopyright() { return copyright; }

	public void setCopyright(String copyright) { this.copyright = copyright; }

	/**
	 * Returns the creation date in the date format string; "" when there is no date or the format
	 * is invalid.
	 */
	public String getCreationDate() {
		try {
			return new SimpleDateFormat(dateFormatString).format(creationDate);
		} catch (Throwable t) {
			return "";
		}
	}

	/**
	 * Nothing is caught here: an invalid format throws IllegalArgumentException, and a missing
	 * date fails as well.
	 */
	public String getCreationDate(String formatString) {
		return new SimpleDateFormat(formatString).format(creationDate);
	}

	/**
	 * With a null format the date is parsed in the RCS keyword form "$Date: yyyy/MM/dd HH:mm:ss $"
	 * and the plain DATE_FORMAT is kept for output. A date that does not parse leaves no creation
	 * date.
	 */
	public void setCreationDate(String date, String formatString) {
		String parseFormat = formatString;
		if (formatString == null) {
			parseFormat = RCS_DATE_FORMAT;
			dateFormatString = DATE_FORMAT;
		} else {
			dateFormatString = formatString;
		}
		// Cleared before parsing, so a failed parse does not keep the previous date.
		creationDate = null;
		if (date != null) {
			try {
				// With a ParsePosition, text that does not match gives null instead of an
				// exception, so the catch only sees an invalid pattern.
				creationDate = new SimpleDateFormat(parseFormat).parse(date, new ParsePosition(0));
			} catch (Throwable t) {
				// an invalid format leaves no creation date
			}
		}
	}

	public void setCreationDate(String rcsDate) { setCreationDate(rcsDate, null); }

	public String getDateFormatString() { return dateFormatString; }

	public void setDateFormatString(String formatString) { this.dateFormatString = formatString; }

	public String getDescription() { return description; }

	public void setDescription(String description) { this.description = description; }

	public FwkIconInterface getIcon() { return getIcon(DEFAULT_ICON); }

	/**
	 * The icon is looked up lazily: the icon set for the slot, else the icon of the slot's key,
	 * else the default icon of the slot. An unknown slot gives the default icon.
	 */
	public FwkIconInterface getIcon(int type) {
		if (type < 0 || type >= ICON_COUNT) {
			return getIcon(DEFAULT_ICON);
		}
		// Null after deserialization, because the field is transient.
		if (icon == null) {
			icon = new FwkIconInterface[ICON_COUNT];
		}
		// While a slot stays null, its key is looked up again on every call.
		if (icon[type] == null) {
			icon[type] = FwkIconFile.getIcon(iconKey[type]);
		}
		return icon[type] != null ? icon[type] : ICON[type];
	}

	public void setIcon(FwkIconInterface icon) { setIcon(icon, DEFAULT_ICON); }

	public void setIcon(FwkIconInterface icon, int type) {
		// An out-of-range type is ignored.
		if (type >= 0 && type < ICON_COUNT) {
			if (this.icon == null) {
				this.icon = new FwkIconInterface[ICON_COUNT];
			}
			this.icon[type] = icon;
		}
	}

	public String getIconKey() { return getIconKey(DEFAULT_ICON); }

	public String getIconKey(int type) {
		// An out-of-range type reads the key of DEFAULT_ICON.
		return iconKey[(type >= 0 && type < ICON_COUNT) ? type : DEFAULT_ICON];
	}

	public void setIconKey(String key) { setIconKey(key, DEFAULT_ICON); }

	/**
	 * Setting the default key also sets the keys of the other slots by their suffixes, e.g.
	 * "Icon.X" gives "Icon.X_bg", "Icon.X_large" and "Icon.X_bg_large".
	 */
	public void setIconKey(String key, int type) {
		if (type >= 0 && type < ICON_COUNT) {
			iconKey[type] = key;
			// Drops the resolved icon, so the next getIcon resolves the new key.
			setIcon(null, type);
			if (type == DEFAULT_ICON) {
				// A null default key clears the keys of all four slots.
				setIconKey(key == null ? null : key + OPAQUE_KEY_EXT, OPAQUE_ICON);
				setIconKey(key == null ? null : key + LARGE_KEY_EXT, LARGE_ICON);
				setIconKey(key == null ? null : key + LARGE_OPAQUE_KEY_EXT, LARGE_OPAQUE_ICON);
			}
		}
	}

	/**
	 * An empty name is replaced by the class name plus the revision.
	 */
	public String getName() {
		// The fallback uses the runtime class and its getVersion, so a subclass shows its own name
		// and revision.
		return (name == null || name.length() == 0)
			? getClass().getName() + " [Revision: " + getNiceVersion(getVersion()) + "]"
			: name;
	}

	public void setName(String name) { this.name = name; }

	public String getSupportEMail() { return supportEMail; }

	public void setSupportEMail(String supportEMail) { this.supportEMail = supportEMail; }

	/**
	 * The title is the text of the title name key. The part after the last underscore of the name
	 * is appended, e.g. name "Viewer_2" gives "Title (2)".
	 */
	public String getTitle() {
		String ret = FwkPropertyBus.getProperty(titleName);
		String n = getName();
		int pos = n.lastIndexOf('_');
		// pos > 0 skips an underscore in first place: "_2" adds nothing, while "Viewer_" adds "
		// ()".
		if (pos > 0) {
			ret += " (" + n.substring(pos + 1) + ")";
		}
		return ret;
	}

	public String getTitleName() { return titleName; }

	public void setTitleName(String titleName) { this.titleName = titleName; }

	/**
	 * Copies every descriptive field of the given descriptor into this one.
	 */
	public void setDescriptor(FwkDescriptionInterface descriptor) throws RuntimeException {
		setAuthor(descriptor.getAuthor());
		setBuild(descriptor.getBuild());
		setClassName(descriptor.getClassName());
		setCompany(descriptor.getCompany());
		setCompanyInternetAddress(descriptor.getCompanyInternetAddress());
		setCopyright(descriptor.getCopyright());
		// The date passes as text, formatted in the source's format and parsed back with it, so it
		// loses anything that format leaves out, e.g. seconds.
		setCreationDate(descriptor.getCreationDate(), descriptor.getDateFormatString());
		setDescription(descriptor.getDescription());
		// Slot 0 must come first. Setting its key rewrites the other three keys, which the later
		// passes then overwrite with the source's own. setIcon follows setIconKey, because
		// setIconKey clears the slot's icon.
		for (int i = 0; i < ICON_COUNT; i++) {
			setIconKey(descriptor.getIconKey(i), i);
			setIcon(descriptor.getIcon(i), i);
		}
		setName(descriptor.getName());
		setSupportEMail(descriptor.getSupportEMail());
		setTitleName(descriptor.getTitleName());
	}

	public String toString() {
		return
			"Title:         " + getTitle() + "\n" +
			"Title Name:    " + getTitleName() + "\n" +
			"Description:   " + getDescription() + "\n" +
			"Name:          " + getName() + "\n" +
			"Company:       " + getCompany() + "\n" +
			"Internet:      " + getCompanyInternetAddress() + "\n" +
			"Support:       " + getSupportEMail() + "\n" +
			"Copyright:     " + getCopyright() + "\n" +
			"Build Number:  " + getBuild() + "\n" +
			"Creation Date: " + getCreationDate() + "\n" +
			"Author:        " + getAuthor();
	}

	// Transferable

	public DataFlavor[] getTransferDataFlavors() {
		return new DataFlavor[] { DataFlavor.stringFlavor };
	}

	public boolean isDataFlavorSupported(DataFlavor flavor) {
		return DataFlavor.stringFlavor.equals(flavor);
	}

	/**
	 * Only the plain string flavor is offered; its data is the presentation string.
	 */
	public Object getTransferData(DataFlavor flavor) throws UnsupportedFlavorException, IOException {
		if (isDataFlavorSupported(flavor)) {
			// The data is the presentation string, not toString().
			return getPresentationString();
		}
		throw new UnsupportedFlavorException(flavor);
	}

	// ClipboardOwner

	public void lostOwnership(Clipboard clipboard, Transferable contents) {
	}
}
