package app.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewbinding.ViewBinding;

/**
 * Base of the fragments: its view is the root of the binding from {@link #createBinding}; once the
 * view exists it runs the view setup, the observers and the first load, in that order, and each
 * time it resumes it calls {@link #ensureLoaded()}. The binding is dropped with the view.
 *
 * <p>Each hook's default calls the next name of the same hook, so overriding any one is enough.
 */
public abstract class BaseBindingFragment<VB extends ViewBinding> extends Fragment {

    private VB binding;

    /** The binding of the current view; read it between onCreateView and onDestroyView. */
    public VB getBinding() {
        if (binding == null) {
            throw new IllegalStateException("binding is read outside the view's lifetime");
        }
        return binding;
    }

    public VB getVb() {
        return getBinding();
    }

    public VB getViewBinding() {
        return getBinding();
    }

    /** The binding as the type the caller names. */
    @SuppressWarnings("unchecked")
    public <T extends ViewBinding> T binding() {
        return (T) getBinding();
    }

    public VB createBinding(LayoutInflater inflater, ViewGroup container) {
        return inflateBinding(inflater, container);
    }

    public VB inflateBinding(LayoutInflater inflater, ViewGroup container) {
        return onCreateView(inflater, container);
    }

    public VB onCreateView(LayoutInflater inflater, ViewGroup container) {
        throw new IllegalStateException(getClass().getName()
                + " overrides none of createBinding/inflateBinding/onCreateView(inflater, container)");
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState) {
        binding = createBinding(inflater, container);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        onViewCreated(savedInstanceState);
        observeData();
        loadData();
    }

    @Override
    public void onResume() {
        super.onResume();
        ensureLoaded();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        binding = null;
    }

    public void onViewCreated(@Nullable Bundle savedInstanceState) {
        initView(savedInstanceState);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        onActivityCreated();
    }

    /** Runs once the host activity is created, after the view setup; nothing by default. */
    public void onActivityCreated() {
    }

    public void initView(@Nullable Bundle savedInstanceState) {
        setupViews(savedInstanceState);
    }

    public void setupViews(@Nullable Bundle savedInstanceState) {
        setupView(savedInstanceState);
    }

    public void setupView(@Nullable Bundle savedInstanceState) {
    }

    public void observeData() {
        observeViewModel();
    }

    public void observeViewModel() {
        initObserver();
    }

    public void initObserver() {
    }

    public void loadData() {
        initData();
    }

    public void initData() {
        refresh();
    }

    /** Loads the page's data again (also on a pull to refresh); nothing by default. */
    public void refresh() {
    }

    /** Called on every resume, to load what the page still lacks; nothing by default. */
    public void ensureLoaded() {
    }

    /** The name the page reports itself under; empty unless the page gives one. */
    public String getPageName() {
        return "";
    }

    public String pageName() {
        return getPageName();
    }

    /** The id the page is tracked under: its name. */
    public String getPageId() {
        return pageName();
    }

    public String pageTitle() {
        return "";
    }
}
