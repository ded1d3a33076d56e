/*
 * Decodes a metadata buffer laid out as a section whose first byte is 116. It skips the fixed
 * header and a length-prefixed loop, then walks each application and its nested descriptor loop. A
 * tag-2 descriptor with protocol id 3 supplies a URL base, and a tag-21 descriptor supplies a URL
 * extension. Every application with both parts becomes an AitApplication. It returns null when the
 * first byte differs or when no application yields both parts.
 */
package ait;

import com.google.android.exoplayer2.util.ParsableBitArray;

import java.nio.ByteBuffer;
import java.nio.charset.Charset;
import java.util.ArrayList;

import com.google.android.exoplayer2.metadata.MetadataInputBuffer;
import com.google.android.exoplayer2.metadata.SimpleMetadataDecoder;

public final class AitParser extends SimpleMetadataDecoder
{
    @Override
    public com.google.android.exoplayer2.metadata.Metadata decode(final MetadataInputBuffer input, final ByteBuffer buffer) {
        if (buffer.get() != 116) {
            return null;
        }
        // The bit reader starts at the array's first byte, not after the byte consumed by get(),
        // so the 12 skipped bits include that byte.
        final ParsableBitArray bits = new ParsableBitArray(buffer.array(), buffer.limit());
        bits.skipBits(12);
        final int sectionLength = bits.readBits(12);
        // The length field ends at byte 3, and the last 4 bytes of the section are excluded. For
        // example, sectionLength 100 gives sectionEnd 3 + 100 - 4 = 99.
        final int sectionEnd = bits.getBytePosition() + sectionLength - 4;
        // This skip goes from byte 3 to bit 68, and the 12-bit read then ends at byte 10. The
        // reader is therefore byte-aligned, as skipBytes needs.
        bits.skipBits(44);
        bits.skipBytes(bits.readBits(12));
        bits.skipBits(16);
        final ArrayList<AitApplication> list = new ArrayList<>();
        // Each application entry carries a control code followed by its descriptor loop
        while (bits.getBytePosition() < sectionEnd) {
            bits.skipBits(48);
            final int controlCode = bits.readBits(8);
            bits.skipBits(4);
            final int descriptorsLength = bits.readBits(12);
            final int descriptorsEnd = bits.getBytePosition() + descriptorsLength;
            // Both parts are reset per application, so a base or extension never carries over to
            // the next one.
            String urlBase = null;
            String urlExtension = null;
            while (bits.getBytePosition() < descriptorsEnd) {
                final int descriptorTag = bits.readBits(8);
                final int descriptorLength = bits.readBits(8);
                final int descriptorEnd = bits.getBytePosition() + descriptorLength;
                if (descriptorTag == 2) {
                    final int protocolId = bits.readBits(16);
                    bits.skipBits(8);
                    if (protocolId == 3) {
                        // A descriptor may list several base entries. Each overwrites urlBase, so
                        // only the last one survives.
                        while (bits.getBytePosition() < descriptorEnd) {
                            final int urlBaseLength = bits.readBits(8);
                            final Charset charset = com.google.common.base.Charsets.US_ASCII;
                            final byte[] urlBaseBytes = new byte[urlBaseLength];
                            bits.readBytes(urlBaseBytes, 0, urlBaseLength);
                            urlBase = new String(urlBaseBytes, charset);
                            final int extensionCount = bits.readBits(8);
                            for (int i = 0; i < extensionCount; ++i) {
                                bits.skipBytes(bits.readBits(8));
                            }
                        }
                    }
                }
                else if (descriptorTag == 21) {
                    final Charset charset = com.google.common.base.Charsets.US_ASCII;
                    final byte[] extensionBytes = new byte[descriptorLength];
                    bits.readBytes(extensionBytes, 0, descriptorLength);
                    urlExtension = new String(extensionBytes, charset);
                }
                // Jumping to the declared end keeps the reader aligned after unknown tags or
                // partly read descriptors.
                bits.setPosition(descriptorEnd * 8);
            }
            bits.setPosition(descriptorsEnd * 8);
            // Applications missing either part are dropped. An empty extension still counts
            // because it is non-null, and it leaves the URL equal to the base, e.g. "ab" + ""
            // gives "ab", while "ab" + "cd" gives "abcd".
            if (urlBase != null && urlExtension != null) {
                String url;
                if (urlExtension.length() != 0) {
                    url = urlBase.concat(urlExtension);
                }
                else {
                    url = new String(urlBase);
                }
                list.add(new AitApplication(controlCode, url));
            }
        }
        if (!list.isEmpty()) {
            return new com.google.android.exoplayer2.metadata.Metadata(list);
        }
        return null;
    }
}
