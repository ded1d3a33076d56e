/*
 * File extensions for cached network downloads; toString returns the extension itself, such as
 * ".zip".
 */
package network;

public enum CacheFileType {
    JSON(".json"), ZIP(".zip");
    public final String extension;

    CacheFileType(String extension) {
        this.extension = extension;
    }

    @Override
    public String toString() {
        return extension;
    }
}
