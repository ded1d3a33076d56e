package ait;

import ha.c0_2;

import java.nio.ByteBuffer;
import java.nio.charset.Charset;
import java.util.ArrayList;

import ta.e_2;
import ta.h_2;

public final class AitParser extends h_2
{
    @Override
    public ta.a_2 b(final e_2 input, final ByteBuffer buffer) {
        // Returns null at once when the leading byte is not 116; nothing else is read.
        if (buffer.get() != 116) {
            return null;
        }
        final c0_2 bits = new c0_2(buffer.array(), buffer.limit());
        bits.t(12);
        final int sectionLength = bits.k(12);
        // The entry loop stops four short of the declared section length, so those trailing four
        // never enter entry parsing.
        final int sectionEnd = bits.f() + sectionLength - 4;
        bits.t(44);
        bits.u(bits.k(12));
        bits.t(16);
        final ArrayList<AitApplication> list = new ArrayList<>();
        // Each application entry carries a control code followed by its descriptor loop
        while (bits.f() < sectionEnd) {
            bits.t(48);
            final int controlCode = bits.k(8);
            bits.t(4);
            final int descriptorsLength = bits.k(12);
            final int descriptorsEnd = bits.f() + descriptorsLength;
            // Both parts reset per entry; an entry lacking either one is dropped below.
            String urlBase = null;
            String urlExtension = null;
            while (bits.f() < descriptorsEnd) {
                final int descriptorTag = bits.k(8);
                final int descriptorLength = bits.k(8);
                final int descriptorEnd = bits.f() + descriptorLength;
                if (descriptorTag == 2) {
                    final int protocolId = bits.k(16);
                    bits.t(8);
                    if (protocolId == 3) {
                        // A descriptor may hold several url bases; only the last one read is kept.
                        while (bits.f() < descriptorEnd) {
                            final int urlBaseLength = bits.k(8);
                            final Charset charset = le.b_2.a;
                            final byte[] urlBaseBytes = new byte[urlBaseLength];
                            bits.m(urlBaseBytes, 0, urlBaseLength);
                            urlBase = new String(urlBaseBytes, charset);
                            final int extensionCount = bits.k(8);
                            for (int i = 0; i < extensionCount; ++i) {
                                bits.u(bits.k(8));
                            }
                        }
                    }
                }
                else if (descriptorTag == 21) {
                    final Charset charset = le.b_2.a;
                    final byte[] extensionBytes = new byte[descriptorLength];
                    bits.m(extensionBytes, 0, descriptorLength);
                    urlExtension = new String(extensionBytes, charset);
                }
                // Resuming from the recorded end keeps the walk aligned for ignored tags and
                // partly read descriptors.
                bits.q(descriptorEnd * 8);
            }
            bits.q(descriptorsEnd * 8);
            if (urlBase != null && urlExtension != null) {
                String url;
                // An empty extension leaves the url equal to the base alone.
                if (urlExtension.length() != 0) {
                    url = urlBase.concat(urlExtension);
                }
                else {
                    url = new String(urlBase);
                }
                list.add(new AitApplication(controlCode, url));
            }
        }
        // A section with no complete entry yields null rather than an empty result.
        if (!list.isEmpty()) {
            return new ta.a_2(list);
        }
        return null;
    }
}
