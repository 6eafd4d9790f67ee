/*
 * Reads an existing RpcIII file. The constructor parses the header through RpcIIIHeader, opens the
 * file read-only, and derives the data offset and the group block size. Most header getters parse
 * the header text and fall back to a default when it is not a number. A sample read runs
 * getValueAt → initializeFile → seek: seek memory-maps the one group block holding the point, and
 * getValueAt multiplies the short at the in-block position by the channel scale. The mapping, its
 * offset and the per-channel scale cache are shared state guarded by bufferLock, and close() drops
 * the file so the next read reopens it.
 */
package com.calvato.util.rpciii;

import java.nio.Buffer;
import java.nio.MappedByteBuffer;
import java.nio.channels.FileChannel;

/**
 * Dieser Dataobserver liest ein vorhandenes File mit Memory Mapped I/O,
 * so lassen sich auch sehr grosse Files bearbeiten ohne dass der Speicher
 * gefuellt wird und die Bearbeitung dennoch schnell ist.
 */
public class RpcIIIFileDataObserver extends RpcIIIDataObserver
{
    /**
     * Guards raf, the current mapping and valScale, so that a remap in seek and the following
     * buffer read act as one step across threads.
     */
    private Object bufferLock = new Object();

    protected final static int VALUE_SIZE = 2;
    protected String filename;
    protected RpcIIIHeader hdr;
    protected java.io.RandomAccessFile raf;
    protected int position;
    protected int offset;
    protected int blockSize;
    protected int pts_per_frame;
    protected int pts_per_group;

    protected double[] scale;
    /**
     * Filled lazily by getValueAt with one double[2] per channel; it is recreated, and so emptied,
     * whenever initializeFile opens the file again.
     */
    protected Object[] valScale; /* per channel: 0 offset, 1 scale */
    int channelLength;
    protected java.nio.channels.FileChannel fileChannel;
    protected MappedByteBuffer mappedByteBuffer;
    protected Buffer buffer;
    protected int currentBlockOffset;
    /**
     * The file position of the block now held in mappedByteBuffer; seek compares against it so it
     * can skip remapping within the same group.
     */
    private long mappedBlockOffset = -1;

    protected void finalize() throws Throwable
    {
        super.finalize();
        close();
    }

    /**
     * Closes the file; a later read opens it again.
     */
    public void close() throws java.io.IOException
    {
        synchronized (bufferLock)
        {
            // Only raf is closed and cleared; initializeFile keys on raf being null when it
            // reopens.
            if (raf != null) raf.close();
            raf = null;
        }
    }

    public RpcIIIFileDataObserver(String fileSpec) throws java.io.IOException
    {
        hdr = new RpcIIIHeader(fileSpec);
        filename = fileSpec;
        // Opens the file after hdr exists, because initializeFile sizes valScale from
        // getCHANNELS(), which reads the header.
        initializeFile();

        // Kompaktierte Datentabelle
        // Kanal1[Ptr] Kanal2[Ptr] .. KanaN[ptr] Kanal1[NextPtr] ...
        // Grupppe von Kanaelen mit einer bestimmten Anzahl von Punkten
        offset = Integer.parseInt(hdr.getNUM_HEADER_BLOCKS()) * RpcIIIHeader.BLOCKSIZE; // Offset ist ein Vielfaches der Blockgroesse
        // These header fields are parsed strictly, so a non-numeric value throws
        // NumberFormatException out of the constructor, unlike the tolerant getters below.
        pts_per_frame =  Integer.parseInt(hdr.getPTS_PER_FRAME());
        pts_per_group =  Integer.parseInt(hdr.getPTS_PER_GROUP());
        // A group block holds pts_per_group values of one channel; 1024 points × 2 bytes give 2048
        // bytes.
        blockSize = pts_per_group * getDataSizeInByte();
        position = -1;
        channelLength = -1;
        currentBlockOffset = -1;
    }

    /**
     * Der Rueckgabewert identifiziert das zu beobachtende Objekt.
     * @return String
     */
    public String getIdent(){return filename;}

    public boolean getBYPASS_FILTER()
    {
        // Only the first character decides: '1', 't' or 'w' give true, so "true" and "wahr" count
        // but "T" or "yes" do not, and an empty value makes charAt throw.
        final char c = hdr.getBYPASS_FILTER().charAt(0);
        return c == '1' || c == 't' || c =='w'; // eins, true oder wahr
    }

    public int getCHANNELS()
    {
        try
        {return Integer.parseInt(hdr.getCHANNELS());}
        catch (Throwable t)
        {}
        // A missing or non-numeric channel count yields 0, which leaves valScale empty and makes
        // getChannelLength divide by zero.
        return 0;
    }

    public String getDATA_TYPE()
    {
        return RpcIIIHeader.DATA_TYPE[0];
    }

    public java.util.Date getDATE()
    {
        return RpcIIIHeader.DATE_FORMATTER.parse(hdr.getDATE(), new java.text.ParsePosition(0));
    }

    public double getDELTA_T()
    {
        try
        {return Double.parseDouble(hdr.getDELTA_T());}
        catch (Throwable t)
        {}
        // Falls back to a time step of 1 when DELTA_T cannot be parsed.
        return 1.;
    }

    public String getFILE_TYPE()
    {
        return hdr.getFILE_TYPE();
    }

    public String getFORMAT()
    {
        return hdr.getFORMAT();
    }

    public int getFRAMES()
    {
        try
        {return Integer.parseInt(hdr.getFRAMES()); }
        catch (Throwable t)
        {}
        return 0;
    }

    public boolean getHALF_FRAMES()
    {
        final char c = hdr.getHALF_FRAMES().charAt(0);
        return c == '1' || c == 't' || c =='w'; // eins, true oder wahr
    }

    public int getINT_FULL_SCALE()
    {
        try
        {return Integer.parseInt(hdr.getINT_FULL_SCALE()); }
        catch (Throwable t)
        {}
        // The full-scale value used when the header value is not an integer.
        return 32767;
    }

    /**
     * This is an optional setting.
     * @return String
     */
    public String getOPERATION()
    {
        return hdr.getOPERATION();
    }

    public int getPARTITIONS()
    {
        try
        {return Integer.parseInt(hdr.getPARTITIONS());}
        catch (Throwable t)
        {}
        return RpcIIIHeader.PARTITIONS;
    }

    public int getREPEATS()
    {
        try
        {return Integer.parseInt(hdr.getREPEATS());}
        catch (Throwable t)
        {}
        return RpcIIIHeader.REPEATS;
    }

    public String getTIME_TYPE()
    {
        return hdr.getTIME_TYPE();
    }

    public int getPTS_PER_FRAME(){return pts_per_frame;}
    public int getPTS_PER_GROUP(){return pts_per_group;}

    public String[] getPARENT()
    {
        return hdr.getPARENT();
    }

    public String[] getDescription()
    {
        return hdr.getDescription();
    }

    public double[] getScale()
    {
        // The header's scale array is fetched once and cached; getScale(int), and through it
        // getValueAt, read from this cache.
        if (scale == null)
            scale = hdr.getScale();
        return scale;
    }

    public double getScale(int index)
    {
        return getScale()[index];
    }

    public double[] getLowerLimit()
    {
        return hdr.getLowerLimit();
    }

    public double getLowerLimit(int index)
    {
        return getLowerLimit()[index];
    }

    public double[] getUpperLimit()
    {
        return hdr.getUpperLimit();
    }

    public double getUpperLimit(int index)
    {
        return getUpperLimit()[index];
    }

    public String[] getChannelNumber()
    {
        return hdr.getChannelNumber();
    }

    public String getChannelNumber(int index)
    {
        return hdr.getChannelNumber(index);
    }

    public String[] getChannelName()
    {
        return hdr.getChannelName();
    }

    public String getChannelName(int index)
    {
        return hdr.getChannelName(index);
    }

    public String[] getUnit()
    {
        return hdr.getUnit();
    }

    public String getUnit(int channel)
    {
        return hdr.getUnit()[channel];
    }

    public String[] getPartitionChannel()
    {
        return hdr.getPartitionChannel();
    }

    public String[] getPartitionNChannel()
    {
        return hdr.getPartitionNChannel();
    }

    public String[] getChannelMap()
    {
        return hdr.getChannelMap();
    }

    public int getChannelLength() throws Exception
    {
        // The data bytes after the header are split across all channels and divided by the 2-byte
        // sample size: 16384 data bytes over 4 channels give 2048 points per channel. This needs
        // the file open and a channel count other than 0.
        return (int) ((raf.length() - offset) / getCHANNELS() / VALUE_SIZE);
    }

    protected void initializeFile()
    {
        // Opens only when no file is held, so after the first call the repeated calls from
        // getValueAt do nothing, and a close() is undone on the next read.
        if (raf == null)
        {
            try
            {
                raf = new java.io.RandomAccessFile(filename, "r");
                fileChannel = raf.getChannel();
                valScale = new Object[getCHANNELS()];
            }
            catch (Throwable t)
            {
                t.printStackTrace();
                // Rethrows any failure unchecked, with the file name in the message.
                throw new RuntimeException(t.getClass().getName() + ": " + filename + " " + t.getMessage(), t);
            }
        }
    }

    /**
     * Maps the group block holding the requested value and returns
     * the position of the value within that block.
     */
    protected int seek(int channel, int index) throws Exception
    {
        // Data are stored group by group, and each group holds one block per channel in channel
        // order. With 4 channels and 1024 points per group, channel 1 index 2050 lies in group 2
        // and block 1 + 4·2 = 9, at offset + 9·1024·2 bytes, in-block position 2050 % 1024 = 2.
        final int groupNum = index / pts_per_group;
        // Long arithmetic keeps the byte offset from overflowing int on large files.
        final long blockOffset = offset + (long) pts_per_group * (channel + (long) getCHANNELS() * groupNum) * getDataSizeInByte();
        synchronized (bufferLock)
        {
            // Remaps only when the wanted block differs from the mapped one, so consecutive
            // indices within one group share a single mapping.
            if (buffer == null || blockOffset != mappedBlockOffset || mappedByteBuffer == null)
            {
                mappedBlockOffset = blockOffset;
                currentBlockOffset = (int) blockOffset;
                mappedByteBuffer = fileChannel.map(FileChannel.MapMode.READ_ONLY,
                                                   blockOffset, pts_per_group *  getDataSizeInByte());
                // Samples are read in the platform's native byte order.
                mappedByteBuffer.order(java.nio.ByteOrder.nativeOrder());
                // Values are 16-bit and are read through a short view of the mapped block.
                buffer = mappedByteBuffer.asShortBuffer();
            }
        }
        return index % pts_per_group;
    }

    protected int getDataSizeInByte(){return VALUE_SIZE;}

    protected int getBlockSize(){return blockSize;}

    public double getValueAt(int channel, int index) throws Exception
    {
        try
        {
            initializeFile();
            // Holding the lock across seek and the get keeps another thread from swapping the
            // buffer between the two.
            synchronized (bufferLock) {
                double s[] = (double[]) valScale[channel]; /* 0 offset, 1 scale*/
                if (s == null)
                {
                    s = new double[2];
                    s[1] = getScale(channel);
                    // The offset slot is always 0 here, so a value is the scale times the stored
                    // short; a raw 1000 with scale 0.01 gives 10.0.
                    s[0] = 0;
                    valScale[channel] = s;
                }
                final int pos = seek(channel, index);
                return s[0] + s[1] * ((java.nio.ShortBuffer) buffer).get(pos);
            }
        }
        // Assure that all exceptions could be gathered with stacktrace.
        catch (Throwable t)
        {
            t.printStackTrace();
            throw new RuntimeException(t.getClass().getName() + ": " + filename + " " + t.getMessage(), t);
        }
    }

    public double[] getValues(int channel) throws Exception
    {
        // Reads point by point through getValueAt, so the file is remapped once per group rather
        // than once per point.
        final int len = getChannelLength();
        double[] ret = new double[len];
        for (int i = 0; i < len; i++)
            ret[i] = getValueAt(channel, i);
        return ret;
    }

    public static void main(String[] args)
    {
            // Without an argument, a built-in test path is used.
            if (args.length == 0)
                args = new String[]{"D:/Testdaten_zeus/testkurz.rpc"};
        try
        {
            RpcIIIFileDataObserver observer = new RpcIIIFileDataObserver(args[0]);
            int channel = 0;
            System.out.println(observer.getDescription()[channel]);
            System.out.println("BlockSize in Bytes: " + observer.getBlockSize());
            System.out.println("Total Number Of Channels: " + observer.getCHANNELS());
            System.out.println("Length of Channel: " + observer.getChannelLength());
            System.out.println("Delta T: " + observer.getDELTA_T());

            // Prints the start of channel 0 and the points around indices 1024 and 2048, which
            // cross group boundaries when a group holds 1024 points.
            for (int i = 0; i < 6; i++)
            {
                System.out.println("[" + i + "] " + observer.getValueAt(channel, i));
            }
            for (int i = 1022; i < 1026; i++)
            {
                System.out.println("[" + i + "] " + observer.getValueAt(channel, i));
            }
            for (int i = 2046; i < 2050; i++)
            {
                System.out.println("[" + i + "] " + observer.getValueAt(channel, i));
            }
        }
        catch (Throwable t)
        {
            t.printStackTrace();
        }
    }
}
