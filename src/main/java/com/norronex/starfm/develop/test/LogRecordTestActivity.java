package com.norronex.starfm.develop.test;

import android.os.Bundle;

import androidx.annotation.Nullable;

import com.alibaba.android.arouter.facade.annotation.Route;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import app.base.BaseActivity;
import app.test.LogRecordTask;
import databinding.LogRecordTestBinding;
import handler.MainHandler;

/**
 * Lists the records of the log database; a long press on the list deletes them all.
 */
@Route(path = "/develop/log_record")
public final class LogRecordTestActivity extends BaseActivity<LogRecordTestBinding> {
    public static final int CLASS_INIT = 0;

    // The database is read and cleared off the main thread, one task after the other.
    private static final ExecutorService DB_EXECUTOR = Executors.newSingleThreadExecutor();

    public LogRecordTestBinding binding;

    @Override
    public LogRecordTestBinding createBinding() {
        binding = LogRecordTestBinding.inflate(getLayoutInflater());
        return binding;
    }

    @Override
    public void onInit(@Nullable Bundle savedInstanceState) {
        binding.logText.setOnLongClickListener(v -> {
            DB_EXECUTOR.execute(new LogRecordTask(this, 2));
            return true;
        });
    }

    @Override
    public void initData() {
        MainHandler.post(new LogRecordTask(this, 0));
    }

    /** Reads every record off the main thread; MainThreadTask shows them in logText. */
    public void loadLogs() {
        DB_EXECUTOR.execute(new LogRecordTask(this, 1));
    }
}
