package app.base;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.core.view.WindowCompat;
import androidx.viewbinding.ViewBinding;

import app.host.HostActivity;

/**
 * Base of the screens: inflates the binding from {@link #createBinding()}, sets it as the content
 * view, then runs the toolbar setup (for screens with a toolbar), the view setup, the observers and
 * the first load, in that order.
 *
 * <p>The screens name their hooks in several ways; each hook's default calls the next name of the
 * same hook, so overriding any one of them is enough. The binding is read through getters, so a
 * screen may keep a field of its own under the same name.
 */
public abstract class BaseActivity<VB extends ViewBinding> extends HostActivity {

    /** Set while a dialog of a screen shows; ResetFlagOnDismiss clears it. */
    public static boolean dialogShowing = false;

    private VB binding;

    /** The binding made by createBinding; read it from onCreate on. */
    public VB getBinding() {
        if (binding == null) {
            throw new IllegalStateException("binding is read before onCreate");
        }
        return binding;
    }

    public VB getVb() {
        return getBinding();
    }

    public VB getViewBinding() {
        return getBinding();
    }

    public VB binding() {
        return getBinding();
    }

    public VB createBinding() {
        return createViewBinding();
    }

    public VB createViewBinding() {
        return inflateBinding();
    }

    public VB inflateBinding() {
        throw new IllegalStateException(getClass().getName()
                + " overrides none of createBinding/createViewBinding/inflateBinding");
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (isFullScreen()) {
            // Content draws behind the status and navigation bars.
            WindowCompat.setDecorFitsSystemWindows(getWindow(), false);
        }
        if (isDialogStyle()) {
            // Only the layout shows; the screen below stays visible around it.
            getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        binding = createBinding();
        setContentView(binding.getRoot());
        if (hasToolbar()) {
            setupToolbar(savedInstanceState);
        }
        initView(savedInstanceState);
        observeData();
        loadData();
    }

    public void setupToolbar(@Nullable Bundle savedInstanceState) {
    }

    public void initView(@Nullable Bundle savedInstanceState) {
        setupViews(savedInstanceState);
    }

    public void setupViews(@Nullable Bundle savedInstanceState) {
        initViews(savedInstanceState);
    }

    public void initViews(@Nullable Bundle savedInstanceState) {
        onInit(savedInstanceState);
    }

    public void onInit(@Nullable Bundle savedInstanceState) {
    }

    public void observeData() {
        bindObservers();
    }

    public void bindObservers() {
        observeEvents();
    }

    public void observeEvents() {
        initObserver();
    }

    public void initObserver() {
        observeViewModel();
    }

    public void observeViewModel() {
    }

    public void loadData() {
        requestData();
    }

    public void requestData() {
        initData();
    }

    public void initData() {
    }

    /** The name the screen reports itself under; empty unless the screen gives one. */
    public String getPageName() {
        return "";
    }

    public String pageName() {
        return getPageName();
    }

    public String pageTitle() {
        return "";
    }

    public Bundle getPageArgs() {
        return new Bundle();
    }

    // Flags the screens set for their window and chrome; the defaults describe a plain screen.

    public boolean hideTitleBar() {
        return false;
    }

    public boolean enableBackNavigation() {
        return false;
    }

    public boolean isSwipeBackEnabled() {
        return canSwipeBack();
    }

    public boolean canSwipeBack() {
        return isDraggable();
    }

    public boolean isDraggable() {
        return false;
    }

    public boolean isDialogStyle() {
        return false;
    }

    public boolean hasToolbar() {
        return shouldShowToolbar();
    }

    public boolean shouldShowToolbar() {
        return isToolbarVisible();
    }

    public boolean isToolbarVisible() {
        return showToolbar();
    }

    public boolean showToolbar() {
        return false;
    }

    public boolean showsGlobalPlayer() {
        return false;
    }

    public boolean isFullScreen() {
        return false;
    }

    private int statusBarMode = 1;

    /** 0: dark status-bar icons for a light screen; any other value: light icons. */
    public int getStatusBarMode() {
        return statusBarMode;
    }

    public void setStatusBarMode(int mode) {
        statusBarMode = mode;
        WindowCompat.getInsetsController(getWindow(), getWindow().getDecorView())
                .setAppearanceLightStatusBars(mode == 0);
    }
}
