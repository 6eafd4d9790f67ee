package com.calvato.util.rpciii;

import com.calvato.fwk.Fwk;
import com.calvato.fwk.FwkContainer;
import com.calvato.fwk.FwkPropertyGroup;
import com.calvato.fwk.util.StringFormat;
import com.calvato.interfaces.fwk.FwkPropertyGroupInterface;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.Vector;

/**
 * This little class lets you decode the binary header blocks of the RpcIII file format.<p>
 */

public class RpcIIIHeader extends Fwk
{
    // -------------------- Constants --------------------

    final static double LOG10 = Math.log(10);
    public final static int MAXHEADERBLOCKS=256;
    public final static int BLOCKSIZE=512;
    public final static int RECORDSIZE=128;
    public final static int KEYWORDSIZE=32;
    public final static int VALUESIZE=RECORDSIZE-KEYWORDSIZE;
    public final static int INT_FULL_SCALE=32752;
    public final static int PARTITIONS=1;
    public final static int REPEATS=1;
    public final static int[] PTS_PER_FRAME = { 256,512,1024,2048 };
    public final static String[] TIME_TYPES = {"CONFIG_DRIVE", "CONFIG_RESP","DRIVE","MULT_DRIVE",
            "MULT_RESP","PEAK_PICK","RESPONSE" };
    public final static String[] FORMATS = { "BINARY" };
    public final static String[] FILE_TYPE = { "TIME_HISTORY" };
    public final static String[] DATA_TYPE = { "SHORT_INTEGER" };
    /**
     * SimpleDateFormat is not thread-safe. This shared instance must not be used by several
     * threads at once.
     */
    public final static SimpleDateFormat DATE_FORMATTER = new SimpleDateFormat("dd.MM.yyyy_HH:mm:ss");
    public final static String version="$Revision: 1.7 $";

    // -------------------- Member Variables --------------------
    protected FwkPropertyGroupInterface propertyGroup = new FwkPropertyGroup();
    protected String spec;
    protected String name;
    protected String[] channelNumbers=null,channelNames=null;

    // -------------------- Functions --------------------
    public String getVersion() { return version; }

    protected RpcIIIHeader()
    {
    }
    /**
     * Each setter gets its own getter's value, so present values are checked and normalised and
     * missing ones are filled with defaults. A setter throws if a value read from a file is out of
     * range. DATE is always reset to now, and CHANNELS is always reset to 0.
     */
    public void init()
    {
        setBYPASS_FILTER(getBYPASS_FILTER());
        setDATE(new Date());
        setDATA_TYPE(getDATA_TYPE());
        setDELTA_T(getDELTA_T());
        setFILE_TYPE(getFILE_TYPE());
        setFORMAT(getFORMAT());
        setFRAMES(getFRAMES());
        setHALF_FRAMES(getHALF_FRAMES());
        setINT_FULL_SCALE(getINT_FULL_SCALE());
        setNUM_HEADER_BLOCKS(getNUM_HEADER_BLOCKS());
        setNUM_PARAMS(getNUM_PARAMS());
        setOPERATION(getOPERATION());
        setPARTITIONS(getPARTITIONS());
        setREPEATS(getREPEATS());
        setTIME_TYPE(getTIME_TYPE());
        setPTS_PER_FRAME(getPTS_PER_FRAME());
        setPTS_PER_GROUP(getPTS_PER_GROUP());
        propertyGroup.setProperty("CHANNELS","0");
    }
        /**
     * reads the header from a file, a URL or a class path resource
     */
    public RpcIIIHeader(String spec) throws IOException,FileNotFoundException
    {
        this();
        URL url;
        InputStream is;
        File f=new File(spec);
        // A name that is not an existing file is tried first as a URL and, if that throws, as a
        // class path resource. When the resource is absent, url is null and this constructor ends
        // with a NullPointerException.
        if (!f.exists()) {
            is=null;
            try
            {
                url=new URL(spec);
                is = url.openStream();
            }
            catch (Throwable t)
            {
                url=RpcIIIHeader.class.getResource(spec);
                is = url.openStream();
            }
            read(is);
            // For URLs and resources, the name comes from the last path segment of the URL, not
            // from spec.
            f=new File(url.getPath());
            name=f.getName();
        }
        else
        {
            read(new FileInputStream(f));
            name=f.getName();
        }
        // Only the last extension is cut, and only when the dot is not the first character, so
        // "a.b.rpc" gives "a.b" and ".rpc" stays ".rpc".
        int index=name.lastIndexOf('.');
        if (index>0)
            name=name.substring(0,index);
        this.spec=spec;
    }
    /**
     * A header titlename is typicly just the filename without the extension
     * @return the filename without the extension
     */
    public String getFilename()
    {
        return name;
    }
    /**
     * called by the constructor to read data from a binary file input stream
     * @param is the open file input stream
     */
    public void read(InputStream is)
    {
        byte[] buffer=new byte[BLOCKSIZE];
        int parCount=0,recordOffset=0;
        BufferedInputStream bs=new BufferedInputStream(is,BLOCKSIZE);
        boolean stop=false;
        Throwable failure=null;
        try
        {
            // Reads whole 512-byte blocks. Each block holds four 128-byte records of a 32-byte
            // keyword and a 96-byte value, both trimmed. A short read is refilled until the block
            // is full or the stream ends; a final partial block is padded with zero bytes.
            while (!stop&&readBlock(bs,buffer)!=-1)
            {
                for(recordOffset=0;recordOffset<BLOCKSIZE;recordOffset+=RECORDSIZE)
                {
                    // An empty keyword still becomes a key, the empty string, so padding records
                    // all write to one entry. A later duplicate keyword overwrites the earlier
                    // one.
                    propertyGroup.setProperty(new String(buffer,recordOffset,KEYWORDSIZE).trim(),
                            new String(buffer,recordOffset+KEYWORDSIZE,VALUESIZE).trim());
                    parCount++;
                }
                // The stop check runs only after a full block, so up to three records past
                // NUM_PARAMS are still stored; 10 params read 3 blocks, or 12 records. Until a
                // NUM_PARAMS record has been read, the limit is MAXHEADERBLOCKS.
                stop=parCount>=propertyGroup.getProperty("NUM_PARAMS",MAXHEADERBLOCKS);
            }
        }
        catch (Throwable t)
        {
            failure=t;
        }
        try
        {
            // The stream passed in is always closed here, even after a failure, so callers must
            // not reuse it.
            is.close();
        }
        catch (Throwable t)
        {
            t.printStackTrace();
        }
        if (failure!=null)
            throw new RuntimeException("Error reading RPC III header",failure);
    }
    private static int readBlock(InputStream in,byte[] b) throws IOException
    {
        int total=0,n;
        while (total<b.length&&(n=in.read(b,total,b.length-total))!=-1)
            total+=n;
        if (total==0) return -1;
        Arrays.fill(b,total,b.length,(byte)0);
        return total;
    }
    /**
     * Getter for property BYPASS_FILTER
     * @return property value for BYPASS_FILTER
     */
    public String getBYPASS_FILTER()
    {
        return propertyGroup.getProperty("BYPASS_FILTER","0");
    }
    /**
     * Setter for property BYPASS_FILTER
     * @param flag new property value for BYPASS_FILTER
     */
    public void setBYPASS_FILTER(String flag)
    {
        // Only the first character counts: Y, T, W or 1 in any case means true. An empty or blank
        // string throws StringIndexOutOfBoundsException.
        char ch=flag.trim().toUpperCase().charAt(0);
        setBYPASS_FILTER(ch=='Y'||ch=='T'||ch=='W'||ch=='1');
    }
    /**
     * Setter for property BYPASS_FILTER
     * @param flag new property value for BYPASS_FILTER
     */
    public void setBYPASS_FILTER(boolean flag)
    {
        propertyGroup.setProperty("BYPASS_FILTER",flag?"1":"0");
    }
    /**
     * Getter for property CHANNELS
     * @return property value for CHANNELS
     */
    public String getCHANNELS()
    {
        return propertyGroup.getProperty("CHANNELS","0");
    }
    /**
     * Setter for property CHANNELS
     * @param num new property value for CHANNELS
     */
    public void setCHANNELS(int num)
    {
        if (num>=1) propertyGroup.setProperty("CHANNELS",""+num);
        else throw new RuntimeException("Unsupported CHANNELS value <"+num+">");
    }
    /**
     * Setter for property CHANNELS
     * @param val new property value for CHANNELS
     */
    public void setCHANNELS(String val)
    {
        int iVal=0;
        try
        {
            iVal=Integer.parseInt(val.trim());
        }
        catch (Throwable t)
        {
            throw new RuntimeException("Unsupported CHANNELS value <"+val+">");
        }
        setCHANNELS(iVal);
    }
    /**
     * Getter for property DATA_TYPE
     * @return property value for DATA_TYPE
     */
    public String getDATA_TYPE()
    {
        return propertyGroup.getProperty("DATA_TYPE",DATA_TYPE[0]);
    }
    /**
     * Setter for property DATA_TYPE
     * @param type new property value for DATA_TYPE
     */
    public void setDATA_TYPE(String type)
    {
        // binarySearch requires the array to be sorted. The one-element lists here qualify
        // trivially. TIME_TYPES must be kept in alphabetical order, or valid names will be
        // rejected.
        int idx= Arrays.binarySearch(DATA_TYPE,type.toUpperCase());
        if (idx>=0) propertyGroup.setProperty("DATA_TYPE",DATA_TYPE[idx]);
        else throw new RuntimeException("Unsupported DATA_TYPE <"+type+">");
    }
    /**
     * Getter for property DATE
     * @return property value for DATE
     */
    public String getDATE()
    {
        // If no DATE is stored, the current time is returned instead, so the value changes from
        // call to call.
        Date date=new Date();
        return propertyGroup.getProperty("DATE",DATE_FORMATTER.format(date));
    }
    /**
     * Setter for property DATE
     * @param date new property value for DATE
     */
    public void setDATE(Date date)
    {
        propertyGroup.setProperty("DATE",DATE_FORMATTER.format(date));
    }
    /**
     * Setter for property DATE
     * @param date new property value for DATE
     */
    public void setDATE(String date)
    {
        propertyGroup.setProperty("DATE",date);
    }
    /**
     * Getter for property DELTA_T
     * @return property value for DELTA_T
     */
    public String getDELTA_T()
    {
        return propertyGroup.getProperty("DELTA_T","1");
    }
    /**
     * Setter for property DELTA_T
     * @param delta new property value for DELTA_T
     */
    public void setDELTA_T(double delta)
    {
        // The exponent computed in this block is never used; the stored text comes only from
        // format(delta).
        long exp=Math.round(Math.floor(Math.log(delta)/LOG10));
        if (exp>1)
        {
            String eStr=""+Math.abs(exp);
            if (eStr.length()==1)
                eStr="0"+eStr;
            if (exp<0)
                eStr="-"+eStr;
        }
        propertyGroup.setProperty("DELTA_T",format(delta));
    }
    /**
     * Setter for property DELTA_T
     * @param delta new property value for DELTA_T
     */
    public void setDELTA_T(String delta)
    {
        double dVal=0;
        try
        {
            dVal=Double.parseDouble(delta.trim());
        }
        catch (Throwable t)
        {
            throw new RuntimeException("Unsupported DELTA_T value <"+delta+">");
        }
        setDELTA_T(dVal);
    }
    
    /**
     * Getter for property FILE_TYPE
     * @return property value for FILE_TYPE
     */
    public String getFILE_TYPE()
    {
        return propertyGroup.getProperty("FILE_TYPE",FILE_TYPE[0]);
    }
    /**
     * Setter for property FILE_TYPE
     * @param type new property value for FILE_TYPE
     */
    public void setFILE_TYPE(String type)
    {
        int idx=Arrays.binarySearch(FILE_TYPE,type.toUpperCase());
        if (idx>=0) propertyGroup.setProperty("FILE_TYPE",FILE_TYPE[idx]);
        else throw new RuntimeException("Unsupported FILE_TYPE <"+type+">");
    }
    /**
     * Getter for property FORMAT
     * @return property value for FORMAT
     */
    public String getFORMAT()
    {
        return propertyGroup.getProperty("FORMAT",FORMATS[0]);
    }
    /**
     * Setter for property FORMAT
     * @param format new property value for FORMAT
     */
    public void setFORMAT(String format)
    {
        int idx=Arrays.binarySearch(FORMATS,format.toUpperCase());
        if (idx>=0) propertyGroup.setProperty("FORMAT",FORMATS[idx]);
        else throw new RuntimeException("Unsupported FORMAT <"+format+">");
    }
    /**
     * Getter for property FRAMES
     * @return property value for FRAMES
     */
    public String getFRAMES()
    {
        return propertyGroup.getProperty("FRAMES","1");
    }
    /**
     * Setter for property FRAMES
     * @param val new property value for FRAMES
     */
    public void setFRAMES(int val)
    {
        if (val>=1) propertyGroup.setProperty("FRAMES",""+val);
        else throw new RuntimeException("Unsupported FRAMES value <"+val+">");
    }
    /**
     * Setter for property FRAMES
     * @param val new property value for FRAMES
     */
    public void setFRAMES(String val)
    {
        int iVal=0;
        try
        {
            iVal=Integer.parseInt(val.trim());
        }
        catch (Throwable t)
        {
            throw new RuntimeException("Unsupported FRAMES value <"+val+">");
        }
        setFRAMES(iVal);
    }
    /**
     * Getter for property HALF_FRAMES
     * @return property value for HALF_FRAMES
     */
    public String getHALF_FRAMES()
    {
        return propertyGroup.getProperty("HALF_FRAMES","0");
    }
    /**
     * Setter for property HALF_FRAMES
     * @param flag new property value for HALF_FRAMES
     */
    public void setHALF_FRAMES(String flag)
    {
        // Same rule as BYPASS_FILTER: only the first character is tested, and an empty string
        // throws.
        char ch=flag.trim().toUpperCase().charAt(0);
        setHALF_FRAMES(ch=='Y'||ch=='T'||ch=='W'||ch=='1');
    }
    /**
     * Setter for property HALF_FRAMES
     * @param flag new property value for HALF_FRAMES
     */
    public void setHALF_FRAMES(boolean flag)
    {
        propertyGroup.setProperty("HALF_FRAMES",flag?"1":"0");
    }
    /**
     * Getter for property INT_FULL_SCALE
     * @return property value for INT_FULL_SCALE
     */
    public String getINT_FULL_SCALE()
    {
        return propertyGroup.getProperty("INT_FULL_SCALE",""+INT_FULL_SCALE);
    }
    /**
     * Setter for property INT_FULL_SCALE
     * @param val new property value for INT_FULL_SCALE
     */
    public void setINT_FULL_SCALE(int val)
    {
        // The limit is bounded by the largest signed 16-bit value, 0x7fff = 32767, matching the
        // SHORT_INTEGER data type. The default is INT_FULL_SCALE, 32752.
        if (val>=1&&val<=0x7fff) propertyGroup.setProperty("INT_FULL_SCALE",""+val);
        else throw new RuntimeException("Unsupported INT_FULL_SCALE value <"+val+">");
    }
    /**
     * Setter for property INT_FULL_SCALE
     * @param val new property value for INT_FULL_SCALE
     */
    public void setINT_FULL_SCALE(String val)
    {
        int iVal=0;
        try
        {
            iVal=Integer.parseInt(val.trim());
        }
        catch (Throwable t)
        {
            throw new RuntimeException("Unsupported INT_FULL_SCALE value <"+val+">");
        }
        setINT_FULL_SCALE(iVal);
    }
    /**
     * Getter for property NUM_HEADER_BLOCKS
     * @return property value for NUM_HEADER_BLOCKS
     */
    public String getNUM_HEADER_BLOCKS()
    {
        return propertyGroup.getProperty("NUM_HEADER_BLOCKS","1");
    }
    /**
     * Setter for property NUM_HEADER_BLOCKS
     * @param val new property value for NUM_HEADER_BLOCKS
     */
    public void setNUM_HEADER_BLOCKS(int val)
    {
        // Allowed range is 1 to MAXHEADERBLOCKS, that is 1 to 256.
        if (val>=1&&val<=MAXHEADERBLOCKS) propertyGroup.setProperty("NUM_HEADER_BLOCKS",""+val);
        else throw new RuntimeException("Unsupported NUM_HEADER_BLOCKS value <"+val+">");
    }
    /**
     * Setter for property NUM_HEADER_BLOCKS
     * @param val new property value for NUM_HEADER_BLOCKS
     */
    public void setNUM_HEADER_BLOCKS(String val)
    {
        int iVal=0;
        try
        {
            iVal=Integer.parseInt(val.trim());
        }
        catch (Throwable t)
        {
            throw new RuntimeException("Unsupported NUM_HEADER_BLOCKS value <"+val+">");
        }
        setNUM_HEADER_BLOCKS(iVal);
    }
    /**
     * Getter for property NUM_PARAMS
     * @return property value for NUM_PARAMS
     */
    public String getNUM_PARAMS()
    {
        return propertyGroup.getProperty("NUM_PARAMS","1");
    }
    /**
     * Setter for property NUM_PARAMS
     * @param val new property value for NUM_PARAMS
     */
    public void setNUM_PARAMS(int val)
    {
        // Allowed range is 1 to 1024 parameters, which is independent of MAXHEADERBLOCKS.
        if (val>=1&&val<=1024) propertyGroup.setProperty("NUM_PARAMS",""+val);
        else throw new RuntimeException("Unsupported NUM_PARAMS value <"+val+">");
    }
    /**
     * Setter for property NUM_PARAMS
     * @param val new property value for NUM_PARAMS
     */
    public void setNUM_PARAMS(String val)
    {
        int iVal=0;
        try
        {
            iVal=Integer.parseInt(val.trim());
        }
        catch (Throwable t)
        {
            throw new RuntimeException("Unsupported NUM_PARAMS value <"+val+">");
        }
        setNUM_PARAMS(iVal);
    }
    /**
     * Getter for property OPERATION
     * @return property value for OPERATION
     */
    public String getOPERATION()
    {
        return propertyGroup.getProperty("OPERATION","");
    }
    /**
     * Setter for property OPERATION
     * @param val new property value for OPERATION
     */
    public void setOPERATION(String val)
    {
        propertyGroup.setProperty("OPERATION",val);
    }
    /**
     * Getter for property partitions
     * @return property value for partitions
     */
    public String getPARTITIONS()
    {
        return propertyGroup.getProperty("PARTITIONS","1");
    }   
    /**
     * Setter for property partitions
     * @param val new property value for partitions
     */
    public void setPARTITIONS(int val)
    {
        // Allowed range is 1 to 128 partitions.
        if (val>=1&&val<=128) propertyGroup.setProperty("PARTITIONS",""+val);
        else throw new RuntimeException("Unsupported partitions value <"+val+">");
    }
    /**
     * Setter for property partitions
     * @param val new property value for partitions
     */
    public void setPARTITIONS(String val)
    {
        int iVal=0;
        try
        {
            iVal=Integer.parseInt(val.trim());
        }
        catch (Throwable t)
        {
            throw new RuntimeException("Unsupported partitions value <"+val+">");
        }
        setPARTITIONS(iVal);
    }
    /**
     * Getter for property REPEATS
     * @return property value for REPEATS
     */
    public String getREPEATS()
    {
        return propertyGroup.getProperty("REPEATS","1");
    }
    /**
     * Setter for property REPEATS
     * @param val new property value for REPEATS
     */
    public void setREPEATS(int val)
    {
        // REPEATS, PTS_PER_FRAME and PTS_PER_GROUP are stored without any range check.
        setREPEATS(""+val);
    }
    /**
     * Setter for property REPEATS
     * @param val new property value for REPEATS
     */
    public void setREPEATS(String val)
    {
        propertyGroup.setProperty("REPEATS",val);
    }
    /**
     * Getter for property TIME_TYPE
     * @return property value for TIME_TYPE
     */
    public String getTIME_TYPE()
    {
        return propertyGroup.getProperty("TIME_TYPE","RESPONSE");
    }
    /**
     * Setter for property TIME_TYPE
     * @param type new property value for TIME_TYPE
     */
    public void setTIME_TYPE(String type)
    {
        // Matching is case-insensitive, but the stored value is always the canonical upper-case
        // entry from TIME_TYPES.
        int idx=Arrays.binarySearch(TIME_TYPES,type.toUpperCase());
        if (idx>=0) propertyGroup.setProperty("TIME_TYPE",TIME_TYPES[idx]);
        else throw new RuntimeException("Unsupported type <"+type+">");
    }
    /**
     * Getter for property PTS_PER_FRAME
     * @return property value for PTS_PER_FRAME
     */
    public String getPTS_PER_FRAME()
    {
        return propertyGroup.getProperty("PTS_PER_FRAME",""+PTS_PER_FRAME[0]);
    }
    /**
     * Setter for property PTS_PER_FRAME
     * @param num new property value for PTS_PER_FRAME
     */
    public void setPTS_PER_FRAME(int num)
    {
        setPTS_PER_FRAME(""+num);
    }
    /**
     * Setter for property PTS_PER_FRAME
     * @param num new property value for PTS_PER_FRAME
     */
    public void setPTS_PER_FRAME(String num)
    {
        propertyGroup.setProperty("PTS_PER_FRAME",num);
    }
    /**
     * Getter for property PTS_PER_GROUP
     * @return property value for PTS_PER_GROUP
     */
    public String getPTS_PER_GROUP()
    {
        return propertyGroup.getProperty("PTS_PER_GROUP",""+PTS_PER_FRAME[0]);
    }
    /**
     * Setter for property PTS_PER_GROUP
     * @param num new property value for PTS_PER_GROUP
     */
    public void setPTS_PER_GROUP(int num)
    {
        setPTS_PER_GROUP(""+num);
    }
    /**
     * Setter for property PTS_PER_GROUP
     * @param num new property value for PTS_PER_GROUP
     */
    public void setPTS_PER_GROUP(String num)
    {
        propertyGroup.setProperty("PTS_PER_GROUP",""+num);
    }
    public String[] getPARENT()
    {
        Vector vec=new Vector();
        int count=1;
        // PARENT_n keys are numbered from 1 and read until the first gap. An entry after a gap,
        // such as PARENT_3 with no PARENT_2, is never returned.
        String res=propertyGroup.getProperty("PARENT_"+count,(String)null);
        while (res!=null)
        {
            vec.add(res);
            count++;
            res=propertyGroup.getProperty("PARENT_"+count,(String)null);
        }
        return (String[])vec.toArray(new String[vec.size()]);
    }
    public void setPARENT(String[] parents)
    {
        // remove all
        int count=1;
        // Removal also stops at the first gap, so entries after a gap survive and can reappear
        // once new parents fill the gap.
        String res=propertyGroup.getProperty("PARENT_"+count,(String)null);
        while (res!=null)
        {
            propertyGroup.remove("PARENT_"+count);
            count++;
            res=propertyGroup.getProperty("PARENT_"+count,(String)null);
        }
        // set new
        for (int i=0;i<parents.length;i++)
            propertyGroup.setProperty("PARENT_"+(i+1),parents[i]);
    }
    public String[] getDescription()
    {
        String res[]=null;
        // All per-channel arrays are sized from CHANNELS and indexed from 1. A non-numeric
        // CHANNELS value throws NumberFormatException.
        int count=Integer.parseInt(getCHANNELS());
        res=new String[count];
        for (int i=0;i<count;i++) res[i]=getDescription(i+1);
        return res;
    }
    public String getDescription(int index)
    {
        return propertyGroup.getProperty("DESC.CHAN_"+index,"");
    }
    public void setDescription(int index,String desc)
    {
        propertyGroup.setProperty("DESC.CHAN_"+index,desc);
    }
    public void setDescription(int index,String name,String no)
    {
        setDescription(index,"["+no.trim()+"]"+name);
    }
    public void setDescription(int index,String[] name,String[] no)
    {
        int size=Integer.parseInt(getCHANNELS()),
                naLen=name.length,
                noLen=no.length;
        // Both arrays are padded with "" or cut to CHANNELS, so a length mismatch never throws.
        if (noLen!=size)
        {
            String[] tmp=new String[size];
            Arrays.fill(tmp,"");
            System.arraycopy(no,0,tmp,0,(noLen<size)?noLen:size);
            no=tmp;
        }
        if (naLen!=size)
        {
            String[] tmp=new String[size];
            Arrays.fill(tmp,"");
            System.arraycopy(name,0,tmp,0,(naLen<size)?naLen:size);
            name=tmp;
        }
        for (int i=0;i<size;i++)
            setDescription(i+1,"["+no[i].trim()+"]"+name[i]);
    }
    public void setDescription(String[] desc)
    {
        int count=desc.length;
        for (int i=0;i<count;i++) setDescription(i+1,desc[i]);
    }
    public double[] getScale()
    {
        double res[]=null;
        int count=Integer.parseInt(getCHANNELS());
        res=new double[count];
        for (int i=0;i<count;i++) res[i]=getScale(i+1);
        return res;
    }
    public double getScale(int index)
    {
        // Scale, lower limit and upper limit all default to 1.0 when the key is absent.
        return propertyGroup.getProperty("SCALE.CHAN_"+index,1.0);
    }
    public void setScale(int index,double scale)
    {
        propertyGroup.setProperty("SCALE.CHAN_"+index,format(scale));
    }
    public void setScale(double[] desc)
    {
        int count=desc.length;
        for (int i=0;i<count;i++) setScale(i+1,desc[i]);
    }
    public double[] getLowerLimit()
    {
        double res[]=null;
        int count=Integer.parseInt(getCHANNELS());
        res=new double[count];
        for (int i=0;i<count;i++) res[i]=getLowerLimit(i+1);
        return res;
    }
    public double getLowerLimit(int index)
    {
        return propertyGroup.getProperty("LOWER_LIMIT.CHAN_"+index,1.0);
    }
    public void setLowerLimit(int index,double ll)
    {
        propertyGroup.setProperty("LOWER_LIMIT.CHAN_"+index,format(ll));
    }
    public void setLowerLimit(double[] ll)
    {
        int count=ll.length;
        for (int i=0;i<count;i++) setLowerLimit(i+1,ll[i]);
    }
    public double[] getUpperLimit()
    {
        double res[]=null;
        int count=Integer.parseInt(getCHANNELS());
        res=new double[count];
        for (int i=0;i<count;i++) res[i]=getUpperLimit(i+1);
        return res;
    }
    public double getUpperLimit(int index)
    {
        return propertyGroup.getProperty("UPPER_LIMIT.CHAN_"+index,1.0);
    }
    public void setUpperLimit(int index,double ul)
    {
        propertyGroup.setProperty("UPPER_LIMIT.CHAN_"+index,format(ul));
    }
    public void setUpperLimit(double[] ul)
    {
        int count=ul.length;
        for (int i=0;i<count;i++) setUpperLimit(i+1,ul[i]);
    }
    public String[] getUnit()
    {
        String res[]=null;
        int count=Integer.parseInt(getCHANNELS());
        res=new String[count];
        for (int i=0;i<count;i++) res[i]=getUnit(i+1);
        return res;
    }
    public String getUnit(int index)
    {
        return propertyGroup.getProperty("UNITS.CHAN_"+index,"");
    }
    protected void initializeNumberNames()
    {
        // Channel numbers and names are parsed once and cached. Later changes to descriptions,
        // CHANNELS or maps are not seen.
        if (channelNumbers==null)
        {
            String[] desc=getDescription();
            if (desc==null)
            {
                channelNumbers=new String[0];
                channelNames=new String[0];
            }
            else
            {
                channelNumbers=new String[desc.length];
                channelNames=new String[desc.length];
            }
            int len=channelNumbers.length;
            for (int i=0;i<len;i++)
            {
                // A description such as "[12]Front_Left" gives the number "12" and the name "Front
                // Left". Without both brackets, the whole text becomes the name and the number is
                // "0".
                int idxOpen=desc[i].indexOf('['),
                        idxClose=desc[i].indexOf(']');
                if (idxClose<0||idxOpen<0)
                {
                    channelNames[i]=desc[i].replace('_',' ').trim();
                    channelNumbers[i]="0";
                }
                else
                {
                    channelNumbers[i]=desc[i].substring(idxOpen+1,idxClose).trim();
                    channelNames[i]=(desc[i].substring(0,idxOpen)+desc[i].substring(idxClose+1,desc[i].length())).replace('_',' ').trim();
                }
                // The header's map (1-based, as in getChannelMap) overrides the number just parsed.
                channelNumbers[i]=propertyGroup.getProperty("MAP.CHAN_"+(i+1),channelNumbers[i]);
            }
        }
    }
    public String[] getChannelNumber()
    {
        initializeNumberNames();
        return channelNumbers;
    }
    public String getChannelNumber(int index)
    {
        initializeNumberNames();
        // The index here is 0-based, unlike the 1-based property accessors.
        return channelNumbers[index];
    }
    public String[] getChannelName()
    {
        initializeNumberNames();
        return channelNames;
    }
    public String getChannelName(int index)
    {
        initializeNumberNames();
        return channelNames[index];
    }
    public void setUnit(int index,String unit)
    {
        propertyGroup.setProperty("UNITS.CHAN_"+index,unit);
    }
    public void setUnit(String[] unit)
    {
        int count=unit.length;
        for (int i=0;i<count;i++) setUnit(i+1,unit[i]);
    }
    public String[] getPartitionChannel()
    {
        String res[]=null;
        int count=Integer.parseInt(getPARTITIONS());
        res=new String[count];
        for (int i=0;i<count;i++) res[i]=getPartitionChannel(i+1);
        return res;
    }
    public String getPartitionChannel(int index)
    {
        return propertyGroup.getProperty("PART.CHAN_"+index,"");
    }
    public void setPartitionChannel(int index,int chan)
    {
        propertyGroup.setProperty("PART.CHAN_"+index,""+chan);
    }
    public void setPartitionChannel(int[] chan)
    {
        int count=chan.length;
        for (int i=0;i<count;i++) setPartitionChannel(i+1,chan[i]);
    }
    public String[] getPartitionNChannel()
    {
        String res[]=null;
        int count=Integer.parseInt(getPARTITIONS());
        res=new String[count];
        for (int i=0;i<count;i++) res[i]=getPartitionNChannel(i+1);
        return res;
    }
    public String getPartitionNChannel(int index)
    {
        return propertyGroup.getProperty("PART.NCHAN_"+index,"0");
    }
    public void setPartitionNChannel(int index,int count)
    {
        propertyGroup.setProperty("PART.NCHAN_"+index,""+count);
    }
    public void setPartitionNChannel(int[] counts)
    {
        int count=counts.length;
        for (int i=0;i<count;i++) setPartitionNChannel(i+1,counts[i]);
    }
    public String[] getChannelMap()
    {
        String res[]=null;
        int count=Integer.parseInt(getCHANNELS());
        res=new String[count];
        for (int i=0;i<count;i++) res[i]=getChannelMap(i+1);
        return res;
    }
    public String getChannelMap(int index)
    {
        // When no map is set, the channel's own 1-based index is the default.
        return propertyGroup.getProperty("MAP.CHAN_"+index,""+index);
    }
    public void setChannelMap(int index,int count)
    {
        propertyGroup.setProperty("MAP.CHAN_"+index,""+count);
    }
    public void setChannelMap(int[] entries)
    {
        int count=entries.length;
        for (int i=0;i<count;i++) setChannelMap(i+1,entries[i]);
    }
    public String toString()
    {
        return propertyGroup.toString();
    }
    /* Format a double value, using exponent notation for values of 100 and above */
    public static String format(double val)
    {
        long exp=Math.round(Math.floor(Math.log(val)/LOG10));
        String eStr,ret="";
        if (exp<=1)
            ret=""+StringFormat.format(val,6);
        else
        {
            eStr=""+Math.abs(exp);
            // The exponent is zero-padded to at least two digits, so 3 becomes "03".
            if (eStr.length()==1)
                eStr="0"+eStr;
            if (exp<0)
                eStr="-"+eStr;
            ret=""+StringFormat.format(val/Math.pow(10,exp),6)+"E"+eStr;
        }
        return ret;
    }
    /**
     *If called from main with the filename of a RPC3 file as the first argument, some file
     *information is printed to standard output.
     */
    public static void main(String[] args)
    {
        RpcIIIHeader hdr;
        int totPoints;
        double totTime;
        double pointsPerSec;
        String spec="TESTKURZ.rpc";
        if (args.length>0)
            spec=args[0];
        FwkContainer.initialize(args);
        try
        {
            hdr=new RpcIIIHeader(spec);
            // Missing FRAMES, PTS_PER_FRAME or DELTA_T count as 0. totTime is then 0, and
            // pointsPerSec becomes NaN or Infinity.
            totPoints=hdr.propertyGroup.getProperty("FRAMES",0)*hdr.propertyGroup.getProperty("PTS_PER_FRAME",0);
            totTime=totPoints*hdr.propertyGroup.getProperty("DELTA_T",0.0);
            pointsPerSec=totPoints/totTime;

            System.out.println("Number of Header Blocks: "+hdr.propertyGroup.getProperty("NUM_HEADER_BLOCKS",""));
            System.out.println("RPC File Type:           "+hdr.propertyGroup.getProperty("FILE_TYPE",""));
            System.out.println("Time History Type:       "+hdr.propertyGroup.getProperty("TIME_TYPE",""));
            System.out.println("Data Type:               "+hdr.propertyGroup.getProperty("DATA_TYPE",""));
            System.out.println("Points per Frame:        "+hdr.propertyGroup.getProperty("PTS_PER_FRAME",0));
            System.out.println("Points per Second:       "+Math.round(pointsPerSec*1000)/1000.0+" 1/sec");
            System.out.println("Number of Repeats:       "+hdr.propertyGroup.getProperty("REPEATS",0));
            System.out.println("Total Frames:            "+hdr.propertyGroup.getProperty("FRAMES",0));
            System.out.println("Total Time:              "+Math.round(totTime*1000)/1000.0+" sec");
            System.out.println("Total Points:            "+totPoints);
            System.out.println("Number of Channels:      "+hdr.propertyGroup.getProperty("CHANNELS",0));
            System.out.println("Points per Group:        "+hdr.propertyGroup.getProperty("PTS_PER_GROUP",0));
            System.out.println("Number of Partitions:    "+hdr.propertyGroup.getProperty("PARTITIONS",0));
            System.out.println("Half Frames:             "+hdr.propertyGroup.getProperty("HALF_FRAMES",false));
            System.out.println(hdr);
        }
        catch (Throwable t)
        {
            t.printStackTrace();
        }
        // Exits the JVM even after an error, so the status is always 0.
        System.exit(0);
    }
}
