/*
 * Holds one decoded application entry: a numeric control code and a URL. It is carried as an
 * ExoPlayer metadata entry and passed between Android components as a Parcelable. writeToParcel
 * writes the URL and then the control code, and CREATOR reads them back in that same order, so the
 * two must change together. The three Metadata.Entry overrides only defer to the interface
 * defaults.
 */
package ait;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.MediaMetadata;

import java.util.Objects;

public final class AitApplication implements com.google.android.exoplayer2.metadata.Metadata.Entry
{
    public static final Parcelable.Creator<AitApplication> CREATOR;
    public final int controlCode;
    public final String url;
    
    public AitApplication(final int controlCode, final String url) {
        super();
        this.controlCode = controlCode;
        this.url = url;
    }
    
    @Override
    public Format getWrappedMetadataFormat() {
        return com.google.android.exoplayer2.metadata.Metadata.Entry.super.getWrappedMetadataFormat();
    }
    
    @Override
    public void populateMediaMetadata(final MediaMetadata.Builder builder) {
        com.google.android.exoplayer2.metadata.Metadata.Entry.super.populateMediaMetadata(builder);
    }
    
    @Override
    public byte[] getWrappedMetadataBytes() {
        return com.google.android.exoplayer2.metadata.Metadata.Entry.super.getWrappedMetadataBytes();
    }
    
    @Override
    public String toString() {
        final int controlCode = this.controlCode;
        final String s = this.url;
        // Requires url to be non-null, since its length sizes the builder. The capacity of 33
        // extra chars covers the 22 fixed characters plus up to 11 for the int: "-2147483648" is
        // 11 characters, so no regrowth is needed.
        return new StringBuilder(s.length() + 33).append("Ait(controlCode=").append(controlCode).append(",url=").append(s).append(")").toString();
    }
    
    @Override
    public int describeContents() {
        return 0;
    }
    
    @Override
    public void writeToParcel(final Parcel parcel, final int n) {
        // The write order here must match the read order in createFromParcel.
        parcel.writeString(this.url);
        parcel.writeInt(this.controlCode);
    }
    
    static {
        CREATOR = new Parcelable.Creator<AitApplication>() {
            @Override
            public AitApplication createFromParcel(final Parcel parcel) {
                final String url = parcel.readString();
                // A null string read from the parcel throws NullPointerException here, before any
                // entry is built.
                Objects.requireNonNull(url);
                final int controlCode = parcel.readInt();
                final AitApplication aitApplication = new AitApplication(controlCode, url);
                return aitApplication;
            }
            
            @Override
            public AitApplication[] newArray(final int n) {
                return new AitApplication[n];
            }
        };
    }
}
