/*
 * Decodes one SCTE-35 splice_info_section, passed as a ByteBuffer, into ExoPlayer Metadata. The
 * Metadata holds the decoded splice command, or is empty when the command type is not handled.
 */
package scte35;

import com.google.android.exoplayer2.metadata.Metadata;
import com.google.android.exoplayer2.metadata.scte35.PrivateCommand;
import com.google.android.exoplayer2.metadata.scte35.SpliceCommand;
import com.google.android.exoplayer2.metadata.scte35.SpliceInsertCommand;
import com.google.android.exoplayer2.metadata.scte35.SpliceNullCommand;
import com.google.android.exoplayer2.metadata.scte35.SpliceScheduleCommand;
import com.google.android.exoplayer2.metadata.scte35.TimeSignalCommand;

import java.nio.ByteBuffer;

import t7.e0_2;
import t7.x_2;
import t7.y_2;

import y6.c;
import y6.e_2;

/**
 * Decodes data encoded as SCTE-35 cue points.
 */
public final class Scte35Decoder extends e_2 {

  public final y_2 sectionData;
  public final x_2 sectionHeader;

  public e0_2 timestampAdjuster;

  /** Creates a new Scte35Decoder. */
  public Scte35Decoder() {
    sectionData = new y_2();
    sectionHeader = new x_2();
  }

  @SuppressWarnings("ByteBufferBackingArray")
  @Override
  public Metadata b(c inputBuffer, ByteBuffer buffer) {
    // A new timestampAdjuster is built when none exists or when inputBuffer.k differs from its e()
    // value. Otherwise the one from the previous call is kept, so the decoder carries state
    // between buffers.
    if (timestampAdjuster == null
        || inputBuffer.k != timestampAdjuster.e()) {
      timestampAdjuster = new e0_2(inputBuffer.g);
      timestampAdjuster.a(inputBuffer.g - inputBuffer.k);
    }

    // array() needs an accessible backing array; a direct or read-only buffer makes it throw.
    // Bytes are taken from index 0 up to limit.
    byte[] data = buffer.array();
    int size = buffer.limit();
    sectionData.N(data, size);
    sectionHeader.o(data, size);
    // Skip to the 33-bit timestamp field.
    sectionHeader.r(39);
    // Masking with 0xFFFFFFFFL keeps the h(32) value unsigned, so -1 becomes 4294967295 instead of
    // sign-extending over bit 32. The h(1) value is shifted into bit 32 above it.
    long timeUs = (((long) sectionHeader.h(1)) << 32) | (sectionHeader.h(32) & 0xFFFFFFFFL);
    sectionHeader.r(20);
    int spliceCommandLength = sectionHeader.h(12);
    int spliceCommandType = sectionHeader.h(8);

    SpliceCommand command = null;
    sectionData.Q(14);
    // The cases follow the standard's splice_command_type codes: 0 null, 4 schedule, 5 insert, 6
    // time signal, 255 private.
    switch (spliceCommandType) {
      case 0:
        command = new SpliceNullCommand();
        break;
      case 4:
        command = SpliceScheduleCommand.a(sectionData);
        break;
      case 5:
        command = SpliceInsertCommand.a(sectionData, timeUs, timestampAdjuster);
        break;
      case 6:
        command = TimeSignalCommand.a(sectionData, timeUs, timestampAdjuster);
        break;
      case 255:
        command = PrivateCommand.a(sectionData, spliceCommandLength, timeUs);
        break;
      default:
        break;
    }

    // Any other type leaves command null, producing empty Metadata rather than an error.
    return command == null ? new Metadata() : new Metadata(command);
  }

}
