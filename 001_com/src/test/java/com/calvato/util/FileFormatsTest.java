/*
 * Writes small files in several column formats into a temporary folder and reads them back through
 * the format classes and the framework's plug-in lookup. The RpcIII test builds a binary file by
 * hand and checks header parsing, scaling and the added time column. It then publishes the file's
 * columns on the data bus and removes them, counting open handles through /proc/self/fd. The UBH
 * tests round-trip columns through the writer, edit the written text header to force small blocks
 * and integer sample types, and check that null columns are skipped. The remaining tests cover an
 * IniFile merge, the LMSAscii reader and FilePoller events.
 */
package com.calvato.util;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.calvato.fwk.FwkColumnAccess;
import com.calvato.fwk.FwkDataItemConsumer;
import com.calvato.fwk.FwkServiceProvider;
import com.calvato.interfaces.fwk.FwkColumnAccessInterface;
import com.calvato.interfaces.fwk.FwkReadColumnsFromStreamInterface;
import com.calvato.util.lmsascii.LMSAscii;
import com.calvato.util.rpciii.RpcIIIColumnProducer;
import com.calvato.util.rpciii.RpcIIIFileDataObserver;
import com.calvato.util.rpciii.RpcIIIHeader;
import com.calvato.util.ubh.UBH;
import com.calvato.util.ubh.UBHFileWriter;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * The column file formats: RPC III, UBH, LMS ASCII, and the file poller.
 */
public class FileFormatsTest {
  /**
   * Gives each test a fresh folder that JUnit deletes afterwards.
   */
  @Rule
  public TemporaryFolder tmp = new TemporaryFolder();

  /** Writes an RPC III file: 4 header blocks of 128-byte records, then one group of 256 shorts per channel. */
  File writeRpc() throws Exception {
    // Thirteen pairs, matching NUM_PARAMS. At 128 bytes each they take 1664 bytes, which the loop
    // below pads to the 4 blocks of 512 bytes that NUM_HEADER_BLOCKS names.
    String[][] header = {{"FORMAT", "BINARY"}, {"NUM_HEADER_BLOCKS", "4"}, {"NUM_PARAMS", "13"},
        {"FILE_TYPE", "TIME_HISTORY"}, {"CHANNELS", "2"}, {"DELTA_T", "0.01"}, {"PTS_PER_FRAME", "256"},
        {"PTS_PER_GROUP", "256"}, {"DESC.CHAN_1", "[7]Force"}, {"DESC.CHAN_2", "[9]Travel_Left"},
        {"UNITS.CHAN_1", "N"}, {"SCALE.CHAN_1", "0.5"}, {"MAP.CHAN_2", "12"}};
    ByteArrayOutputStream out = new ByteArrayOutputStream();
    for (String[] kv : header) {
      byte[] record = new byte[128];
      Arrays.fill(record, (byte) ' ');
      // Copies by String length, which equals the byte length for these ASCII texts. The name goes
      // at offset 0 and the value at offset 32.
      System.arraycopy(kv[0].getBytes(), 0, record, 0, kv[0].length());
      System.arraycopy(kv[1].getBytes(), 0, record, 32, kv[1].length());
      out.write(record);
    }
    // Pads the header to 4 * 512 = 2048 bytes, where the data starts.
    while (out.size() < 4 * 512)
      out.write(' ');
    // Two channels of 256 shorts at 2 bytes each, 1024 bytes in native byte order. Channel 1 holds
    // 0 to 255 and channel 2 holds 0 to -255.
    ByteBuffer data = ByteBuffer.allocate(2 * 256 * 2).order(ByteOrder.nativeOrder());
    for (int c = 0; c < 2; c++)
      for (int i = 0; i < 256; i++)
        data.putShort((short) (c == 0 ? i : -i));
    out.write(data.array());
    File f = tmp.newFile("test.rpc");
    FileOutputStream fo = new FileOutputStream(f);
    out.writeTo(fo);
    fo.close();
    return f;
  }

  @Test
  public void rpcIIIHeaderValuesAndReaderPlugIn() throws Exception {
    File f = writeRpc();
    RpcIIIHeader header = new RpcIIIHeader(f.getPath());
    // The file name comes back without its .rpc ending, and the underscore in Travel_Left becomes
    // a blank.
    assertEquals("2", header.getCHANNELS());
    assertEquals("test", header.getFilename());
    assertArrayEquals(new String[] {"Force", "Travel Left"}, header.getChannelName());
    // the number from the description, unless the header's 1-based map gives one
    assertArrayEquals(new String[] {"7", "12"}, header.getChannelNumber());
    // Starting at channel 1, setDescription writes [number]name texts, the same form the header
    // uses.
    header.setDescription(1, new String[] {"A", "B"}, new String[] {"1", "2"});
    assertArrayEquals(new String[] {"[1]A", "[2]B"}, header.getDescription());

    RpcIIIFileDataObserver observer = new RpcIIIFileDataObserver(f.getPath());
    // 256 points per channel. The raw value 3 of channel 1 is scaled to 1.5, while channel 2 has
    // no scale and reads -255 unchanged.
    assertEquals(256, observer.getChannelLength());
    assertEquals(1.5, observer.getValueAt(0, 3), 0);    // scaled by 0.5
    assertEquals(-255, observer.getValueAt(1, 255), 0);

    // the framework finds the reader among its plug-ins by the file it accepts
    FwkReadColumnsFromStreamInterface reader = null;
    // The plain ASCII reader is skipped, and the first other plug-in that accepts the file is
    // used.
    for (Object o : FwkServiceProvider.getInstance().lookup(FwkReadColumnsFromStreamInterface.class)) {
      if (reader == null && !(o instanceof com.calvato.fwk.util.FwkSimpleASCIIColumnsReader)
          && ((FwkReadColumnsFromStreamInterface) o).accept(f))
        reader = (FwkReadColumnsFromStreamInterface) o;
    }
    assertNotNull(reader);
    FwkColumnAccessInterface[] cols = reader.read(f.getPath(), null);
    // The two channels come with a Time column built from DELTA_T. Point 255 lies at 255 * 0.01 =
    // 2.55, and Force at index 10 is 10 * 0.5 = 5.
    assertEquals(3, cols.length);
    assertEquals("N", cols[0].getUnitString());
    assertEquals(5.0, cols[0].getValueAt(10), 0);
    assertEquals("Time", cols[2].getColumnName());
    assertEquals(2.55, cols[2].getValueAt(255), 1e-9);

    // published on the data bus, and revoked again
    String item = RpcIIIColumnProducer.createDataItemName(f.getPath(), "Force", "7");
    RpcIIIColumnProducer.addFile(f.getPath());
    assertNotNull(FwkDataItemConsumer.getInstance().findDataItem(item));
    // Counted while the columns are published, so removing them must bring the count down by
    // exactly one.
    long open = openHandles(f);
    RpcIIIColumnProducer.getInstance().remove(f.getPath());
    assertNull(FwkDataItemConsumer.getInstance().findDataItem(item));
    // the file handle is given back with the columns
    assertEquals(open - 1, openHandles(f));
  }

  /** The handles this process holds open on the file. */
  static long openHandles(File f) throws Exception {
    // Each entry of /proc/self/fd links to what that descriptor holds open, and links that cannot
    // be read count as no match. Where that directory is missing, Files.list throws and the test
    // fails.
    try (java.util.stream.Stream<java.nio.file.Path> fds = java.nio.file.Files.list(java.nio.file.Paths.get("/proc/self/fd"))) {
      return fds.filter(fd -> {
        try {
          return java.nio.file.Files.readSymbolicLink(fd).equals(f.getAbsoluteFile().toPath());
        } catch (Exception e) {
          return false;
        }
      }).count();
    }
  }

  @Test
  public void ubhWriteThenRead() throws Exception {
    // Flag 0 marks the fourth speed value invalid, and load is two values shorter than speed.
    FwkColumnAccess speed = new FwkColumnAccess("x/Speed", "Speed", "km/h",
        new short[] {15, 15, 15, 0, 15}, new double[] {0, 1.5, 3, 4.5, 6});
    FwkColumnAccess load = new FwkColumnAccess("x/Load", "Load", "N",
        new short[] {15, 15, 15}, new double[] {0, -1, -2});
    File ub = new File(tmp.getRoot(), "run.ub");
    // The writer takes the .ub path and also creates run.erg beside it, which UBH is then opened
    // by.
    new UBHFileWriter().write(ub.getPath(), null, new FwkColumnAccessInterface[] {speed, load});
    assertTrue(new File(tmp.getRoot(), "run.erg").exists());

    UBH ubh = new UBH(new File(tmp.getRoot(), "run.erg").getPath());
    assertEquals(2, ubh.getSignalCount());
    FwkColumnAccessInterface[] cols = ubh.getColumns();
    assertEquals("Speed", cols[0].getColumnName());
    // invalid values and the padding of the shorter column are written as 0
    assertArrayEquals(new double[] {0, 1.5, 3, 0, 6}, cols[0].getValues(), 0);
    assertArrayEquals(new double[] {0, -1, -2, 0, 0}, cols[1].getValues(), 0);

    // in blocks of two values, a jump back into another block reads that block
    FwkColumnAccess ramp = new FwkColumnAccess("x/Ramp", "Ramp", "m", null, new double[] {1, 2, 3, 4});
    // Rewrites the files with one 4-value column, then edits the header so the data is read in 2
    // blocks of 2. Index 2 lies in the second block, and index 1 jumps back into the first.
    new UBHFileWriter().write(ub.getPath(), null, new FwkColumnAccessInterface[] {ramp});
    String text = new String(java.nio.file.Files.readAllBytes(ub.toPath()));
    java.nio.file.Files.write(ub.toPath(),
        text.replace("Blocking=4", "Blocking=2").replace("BlockCount=1", "BlockCount=2").getBytes());
    FwkColumnAccessInterface col = new UBH(new File(tmp.getRoot(), "run.erg").getPath()).getColumns()[0];
    assertEquals(3, col.getValueAt(2), 0);
    assertEquals(2, col.getValueAt(1), 0);

    // USHORT, SHORT, UCHAR and CHAR signals (types 0 to 3) read back as written
    new UBHFileWriter().write(ub.getPath(), null, new FwkColumnAccessInterface[] {speed, speed, speed, speed});
    // Four copies of speed, each with a block of one value. The first four DataType=8 entries
    // become types 0 to 3 in order. The .erg is then replaced by 6 bytes: a USHORT, a SHORT, a
    // UCHAR and a CHAR.
    text = new String(java.nio.file.Files.readAllBytes(ub.toPath())).replaceAll("Blocking=\\d+", "Blocking=1");
    for (int t = 0; t < 4; t++)
      text = text.replaceFirst("DataType=8", "DataType=" + t);
    java.nio.file.Files.write(ub.toPath(), text.getBytes());
    java.nio.file.Files.write(new File(tmp.getRoot(), "run.erg").toPath(), ByteBuffer.allocate(6)
        .order(ByteOrder.nativeOrder()).putShort((short) 40000).putShort((short) -5).put((byte) 200).put((byte) -5).array());
    cols = new UBH(new File(tmp.getRoot(), "run.erg").getPath()).getColumns();
    assertArrayEquals(new double[] {40000, -5, 200, -5},
        new double[] {cols[0].getValueAt(0), cols[1].getValueAt(0), cols[2].getValueAt(0), cols[3].getValueAt(0)}, 0);
  }

  @Test
  public void ubhWriteSkipsNullColumn() throws Exception {
    FwkColumnAccess speed = new FwkColumnAccess("x/Speed", "Speed", "km/h", null, new double[] {1, 2, 3});
    FwkColumnAccess load = new FwkColumnAccess("x/Load", "Load", "N", null, new double[] {4, 5, 6});
    File ub = new File(tmp.getRoot(), "gap.ub");
    // The null entry between the two columns is left out, so load moves to index 1 of the result.
    new UBHFileWriter().write(ub.getPath(), null, new FwkColumnAccessInterface[] {speed, null, load});
    FwkColumnAccessInterface[] cols = new UBH(new File(tmp.getRoot(), "gap.erg").getPath()).getColumns();
    assertEquals(2, cols.length);
    assertEquals("Load", cols[1].getColumnName());
    assertArrayEquals(new double[] {4, 5, 6}, cols[1].getValues(), 0);
  }

  @Test
  public void iniFileMergeKeepsRepeatedSection() throws Exception {
    File a = tmp.newFile("a.ini"), b = tmp.newFile("b.ini"), out = new File(tmp.getRoot(), "out.ini");
    java.nio.file.Files.write(a.toPath(), "[Server]\nHost = h\n".getBytes());
    java.nio.file.Files.write(b.toPath(), "[Server]\nTimeout = 30\n".getBytes());
    // Both files define [Server]. Reading b into the IniFile made from a adds Timeout to that same
    // section rather than creating a second one.
    com.calvato.fwk.util.IniFile ini = new com.calvato.fwk.util.IniFile(a.getPath());
    ini.read(b.getPath());
    ini.write(out.getPath());
    // Values are written quoted, and keys are padded to one width so both = signs sit in the same
    // column.
    assertEquals("[Server]\nHost    = \"h\"\nTimeout = \"30\"\n", new String(java.nio.file.Files.readAllBytes(out.toPath())));
  }

  @Test
  public void lmsAsciiRead() throws Exception {
    // Between BEGIN and END, names and units come as quoted lists and SENSOR as a bracket list.
    // Each entry goes to the column at its position.
    String text = "# comment\nBEGIN\nCHANNELNAME = ('Freq','Acc.PSD')\nUNIT: ('Hz','g^2/Hz')\n"
        + "SENSOR = [s1,s2]\nEND\n1 0.5\n2 0.25\n3 0.125\n4\n";
    File f = tmp.newFile("psd.asc");
    // accept returns true for this empty .asc file, and read then takes its text from the stream
    // rather than from the file.
    assertTrue(new LMSAscii().accept(f));
    FwkColumnAccessInterface[] cols = new LMSAscii().read(f.getPath(), new ByteArrayInputStream(text.getBytes()));
    assertEquals(2, cols.length);
    assertEquals("Acc.PSD", cols[1].getColumnName());
    assertEquals("g^2/Hz", cols[1].getUnitString());
    assertEquals("s2", cols[1].getProperty("SENSOR"));
    // every row counts; the missing field of the short last row is invalid
    assertArrayEquals(new double[] {1, 2, 3, 4}, cols[0].getValues(), 0);
    assertArrayEquals(new short[] {15, 15, 15, 0}, cols[1].getFlags());
  }

  @Test
  public void lmsAsciiNameRowThenFractionalData() throws Exception {
    // With an empty header block, the first row after END names the columns, and the fractional
    // rows after it are data.
    String text = "BEGIN\nEND\nTime Force\n0 1.5\n1 2.25\n";
    FwkColumnAccessInterface[] cols = new LMSAscii().read("force.asc", new ByteArrayInputStream(text.getBytes()));
    assertEquals("Force", cols[1].getColumnName());
    assertArrayEquals(new double[] {1.5, 2.25}, cols[1].getValues(), 0);
  }

  @Test
  public void filePollerReportsCreatedAndDeleted() throws Exception {
    File dir = tmp.newFolder("poll");
    File a = new File(dir, "a.txt");
    a.createNewFile();
    // skip.dat exists but never appears, because only names matching *.txt are reported.
    new File(dir, "skip.dat").createNewFile();
    // The listener runs on the poller's thread, so the list is locked both when adding and when
    // checking.
    final List<String> events = new ArrayList<String>();
    FilePoller poller = new FilePoller(dir.getPath(), "*.txt");
    poller.addFilePollerListener(new FilePollerListenerInterface() {
      public void fileChange(FilePollerEvent ev) {
        synchronized (events) {
          events.add((ev.getType() == FilePollerEvent.CREATED ? "+" : "-") + new File(ev.getPath()).getName());
        }
      }
    });
    // a.txt exists before start and is reported as created. The sleeps let the poller see the
    // starting state and then both changes.
    poller.start();
    Thread.sleep(500);
    new File(dir, "b.txt").createNewFile();
    a.delete();
    Thread.sleep(1500);
    poller.stop();
    synchronized (events) {
      // The deletion of a.txt is expected before the creation of b.txt.
      assertEquals(Arrays.asList("+a.txt", "-a.txt", "+b.txt"), events);
    }
  }
}
