/*
 * Extension on ChannelFlowOperator that hands the given collector to i.
 */
package kotlinx.coroutines.flow.internal

import kotlinx.coroutines.flow.FlowCollector

internal suspend fun ChannelFlowOperator<*, *>.`collectWithContextUndispatched$2`( flow: FlowCollector<*>) {
    i(flow)
}
