package com.selvolor.reminder.clock;

import android.content.Context;
import android.content.Intent;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.contract.ActivityResultContract;
import androidx.activity.result.contract.ActivityResultContracts;

// ActivityResultContracts.StartActivityForResult (kind 1, the only kind the callers use).
public final class ResultContract extends ActivityResultContract<Intent, ActivityResult> {
    public final int kind;
    private final ActivityResultContracts.StartActivityForResult contract = new ActivityResultContracts.StartActivityForResult();

    public ResultContract(int kind) {
        this.kind = kind;
    }

    @Override
    public Intent createIntent(Context context, Intent input) {
        return contract.createIntent(context, input);
    }

    @Override
    public ActivityResult parseResult(int resultCode, Intent intent) {
        return contract.parseResult(resultCode, intent);
    }
}
