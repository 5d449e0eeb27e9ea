/*
 * Runs suspend callbacks on config holders: one invoke sets the returned holder's frozen flag,
 * editCopy hands a callback a new holder, and another invoke just runs a block with its scope.
 */
package tech.talvodor.core

import java.util.concurrent.atomic.AtomicBoolean

internal object ConfigUpdateLambda {

    suspend operator fun invoke(
        data: CustomDataHolder,
        task: suspend (CustomDataHolder) -> CustomDataHolder
    ): CustomDataHolder {
        val result = task(data)

        // Freezes the returned holder
        (result.frozen.flag as AtomicBoolean).set(true)

        return result
    }

    suspend fun editCopy(
        data: CustomDataHolder,
        created: suspend (CustomDataHolder) -> Unit
    ): CustomDataHolder {
        // Copying into a new LinkedHashMap keeps the entry order and separates the copy's map from
        // the one data.asMap() returns.
        val copy = CustomDataHolder(LinkedHashMap(data.asMap()), false)

        created(copy)

        return copy
    }

    suspend operator fun invoke(
        scope: TaskScope,
        block: suspend (TaskScope) -> Unit
    ) {
        return block(
            scope
        )
    }
}
