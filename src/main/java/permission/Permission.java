package permission;

/** The outcome of one runtime permission request, as a permission request stream emits it. */
public final class Permission {
    public final String name;
    public final boolean granted;
    /** True when the user denied the permission without "don't ask again". */
    public final boolean shouldShowRequestPermissionRationale;

    public Permission(String name, boolean granted, boolean shouldShowRequestPermissionRationale) {
        this.name = name;
        this.granted = granted;
        this.shouldShowRequestPermissionRationale = shouldShowRequestPermissionRationale;
    }
}
