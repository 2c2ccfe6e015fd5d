/*
 * Registers one launcher in the constructor; its handler sends each result to whichever callback
 * the latest launch stored.
 */
package com.zalvovel.vehicleapp.helper

import android.content.Intent
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCaller
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContract
import androidx.activity.result.contract.ActivityResultContracts

/**
 * Activity Result API with the callback given at launch instead of at registration.
 */
class BetterActivityResult<Input, Result> private constructor(
    caller: ActivityResultCaller,
    contract: ActivityResultContract<Input, Result>
) {
    /**
     * This is null until the first launch, so a result that arrives earlier is dropped. Each
     * launch overwrites it.
     */
    private var onActivityResult: ((Result) -> Unit)? = null
    private val launcher: ActivityResultLauncher<Input> =
        caller.registerForActivityResult(contract) { onActivityResult?.invoke(it) }

    fun launch(input: Input, onActivityResult: (Result) -> Unit) {
        this.onActivityResult = onActivityResult
        launcher.launch(input)
    }

    companion object {
        /**
         * Registration happens in the constructor, so call this before the caller reaches STARTED,
         * as the Activity Result API requires.
         */
        fun registerActivityForResult(caller: ActivityResultCaller): BetterActivityResult<Intent, ActivityResult> =
            BetterActivityResult(caller, ActivityResultContracts.StartActivityForResult())
    }
}
