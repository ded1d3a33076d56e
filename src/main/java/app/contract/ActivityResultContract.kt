package app.contract

import android.content.Context
import android.content.Intent

/**
 * Used to construct an `Intent` that can be used to launch an `Activity` and parse the result
 * returned by that `Activity`.
 *
 * @param I the type of the input required to invoke the contract.
 * @param O the type of the parsed output produced by the contract.
 */
abstract class ActivityResultContract<I, O> {

    /**
     * Allows a contract to provide its result right away, without launching the activity.
     *
     * @param context the context to be used during execution
     * @param input the input required to execute this contract.
     * @return `ContractResult<O>` if the result is known without launching the activity; `null` otherwise
     */
    open fun getSynchronousResult(
        context: Context,
        input: I
    ): ContractResult<O>? = null

    /**
     * Create the `Intent` used to start the activity for result.
     *
     * @param context Context to be used during execution.
     * @param input the input required to execute this contract.
     * @return the `Intent` used to start the activity for result.
     */
    abstract fun createIntent(context: Context, input: I): Intent

    /**
     * Convert the result returned by the activity to an output value that will be returned to the caller.
     *
     * @param resultCode the numeric result returned by the activity
     * @param intent the `Intent` returned by the activity
     * @return the output parsed from the given result
     */
    abstract fun parseResult(resultCode: Int, intent: Intent?): O

    /**
     * Wraps an immediate result, so a contract whose output O may itself be null can still return
     * a value. A null from getSynchronousResult always means that the activity has to be launched.
     */
    class ContractResult<T>(val value: T)
}
