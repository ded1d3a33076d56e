/*
 * Reads and writes a versioned parcel stream on an Android Parcel, framing each field as a size
 * int followed by an id int. When writing, p opens a field and first calls a to close the previous
 * one; the write methods then append values, and a later call to a backpatches the size. When
 * reading, i hops from header to header using the stored sizes until it reaches the wanted id, and
 * the read methods then take values from the position just after that id. b creates a child over
 * the same Parcel, bounded by this reader's next field.
 */
package parcel;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;
import android.util.SparseIntArray;

import androidx.versionedparcelable.VersionedParcel;

import java.lang.reflect.Method;

import collection.HeaderMap;

public class VersionedParcelImpl extends VersionedParcel {
    /**
     * Maps each opened field id to the Parcel offset of its size placeholder, so a can go back and
     * patch it.
     */
    public final SparseIntArray positionOffsets = new SparseIntArray();
    /**
     * Holds the id of the field open for writing, not an offset; -1 means none is open, and then a
     * does nothing.
     */
    public int openPosition = -1;
    /**
     * Parcel offset where the next unread field header starts; begins at startPosition and only
     * moves forward.
     */
    public int cursor = 0;
    /**
     * Id from the last header read by i; stays -1 until the first header is read.
     */
    public int currentKey = -1;
    public final String prefix;
    public final Parcel parcel;
    public final int startPosition;
    public final int endPosition;

    public VersionedParcelImpl(Parcel parcel) {
        // Covers the Parcel from its current data position to its data size, with no indent and
        // fresh empty method and class maps.
        this(parcel, parcel.dataPosition(), parcel.dataSize(), "", new HeaderMap<String, Method>(), new HeaderMap<String, Method>(), new HeaderMap<String, Class>());
    }

    public VersionedParcelImpl(Parcel parcel, int start, int end, String prefix, HeaderMap<String, Method> readMethods, HeaderMap<String, Method> writeMethods, HeaderMap<String, Class> parcelClasses) {
        super(readMethods, writeMethods, parcelClasses);
        this.parcel = parcel;
        this.startPosition = start;
        this.endPosition = end;
        this.cursor = this.startPosition;
        this.prefix = prefix;
    }

    // Writes the size of the currently open field into its header.
    @Override
    public void a() {
        int i = this.openPosition;
        if (i >= 0) {
            int pos = this.positionOffsets.get(i);
            int position = this.parcel.dataPosition();
            this.parcel.setDataPosition(pos);
            // The stored size counts from the placeholder to the current position, header
            // included: a field opened at 100 that holds one int ends at 112, so 12 is written at
            // 100.
            this.parcel.writeInt(position - pos);
            // Restores the position so later writes continue after the field rather than
            // overwriting it.
            this.parcel.setDataPosition(position);
        }
    }

    // Creates a nested parcel over the same data, indented one level deeper.
    @Override
    public VersionedParcel b() {
        Parcel parcel = this.parcel;
        int position = parcel.dataPosition();
        int i = this.cursor;
        // The child starts at the current data position and ends at the cursor, which is the start
        // of the next field header. If no header has been read yet, the cursor is still at
        // startPosition, so the child takes this reader's endPosition. It shares the same Parcel
        // and the inherited a, b and c, and its prefix is indented by two more spaces.
        VersionedParcelImpl versionedParcelImpl = new VersionedParcelImpl(parcel, position, i == this.startPosition ? this.endPosition : i, this.prefix + "  ", this.a, this.b, this.c);
        return versionedParcelImpl;
    }

    @Override
    public boolean f() {
        // Any nonzero int reads as true, matching q, which writes 1 or 0.
        return this.parcel.readInt() != 0;
    }

    @Override
    public byte[] g() {
        int readInt = this.parcel.readInt();
        // A negative length is the marker r writes for a null array; a length of zero gives an
        // empty array.
        if (readInt < 0) {
            return null;
        }
        byte[] bArr = new byte[readInt];
        this.parcel.readByteArray(bArr);
        return bArr;
    }

    @Override
    public CharSequence h() {
        return TextUtils.CHAR_SEQUENCE_CREATOR.createFromParcel(this.parcel);
    }

    @Override
    public int j() {
        return this.parcel.readInt();
    }

    @Override
    public <T extends Parcelable> T l() {
        // Parcelable classes are resolved with the class loader that loaded this class.
        return this.parcel.readParcelable(VersionedParcelImpl.class.getClassLoader());
    }

    @Override
    public String n() {
        return this.parcel.readString();
    }

    // Opens a field: writes a size placeholder followed by the field id.
    @Override
    public void p(int i) {
        // Closes the previous field first, so its size is patched before the new header goes in.
        a();
        this.openPosition = i;
        // Reopening an id already used overwrites its stored offset, so only the latest header for
        // that id gets patched.
        this.positionOffsets.put(i, this.parcel.dataPosition());
        this.parcel.writeInt(0);
        this.parcel.writeInt(i);
    }

    @Override
    public void q(boolean z) {
        this.parcel.writeInt(z ? 1 : 0);
    }

    @Override
    public void r(byte[] bArr) {
        if (bArr != null) {
            this.parcel.writeInt(bArr.length);
            this.parcel.writeByteArray(bArr);
            return;
        }
        this.parcel.writeInt(-1);
    }

    @Override
    public void s(CharSequence charSequence) {
        TextUtils.writeToParcel(charSequence, this.parcel, 0);
    }

    @Override
    public void t(int i) {
        this.parcel.writeInt(i);
    }

    @Override
    public void u(Parcelable parcelable) {
        this.parcel.writeParcelable(parcelable, 0);
    }

    @Override
    public void v(String str) {
        this.parcel.writeString(str);
    }

    // Skips ahead field by field until the field with the given id is reached.
    @Override
    public boolean i(int i) {
        while (true) {
            int i2 = this.cursor;
            // Past the end of the range, the answer is true only if the last header read already
            // carries the wanted id.
            if (i2 >= this.endPosition) {
                return this.currentKey == i;
            } else if (this.currentKey == i) {
                return true;
            } else {
                // Ids are compared as decimal strings, not as numbers. With currentKey 3 and
                // target 20, "3" sorts after "20", so the search stops with false. The initial -1
                // sorts before any non-negative id because '-' precedes the digits.
                if (String.valueOf(this.currentKey).compareTo(String.valueOf(i)) > 0) {
                    return false;
                }
                // Moves to the header at the cursor. Adding its size moves the cursor to the next
                // header, and reading the id leaves the Parcel at this field's data, ready for the
                // read methods.
                this.parcel.setDataPosition(this.cursor);
                this.cursor += this.parcel.readInt();
                this.currentKey = this.parcel.readInt();
            }
        }
    }
}
