/*
 * Abstract MVI view model: each event collected from the shared event flow launches a coroutine
 * that runs handleEvent and passes its result to ValueSink. The UI state is built lazily, on first
 * access of uiState, from createInitialState.
 */
package com.cyladex.quickdlbrowser.mvi

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.config.ConfigRepository
import contract.UiEvent
import contract.UiState
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch
import util.ValueSink

abstract class BaseViewModel<S : UiState, E : UiEvent, F : Any> : ViewModel() {

    /**
     * Lazy, so the abstract createInitialState is not called during base-class construction,
     * before subclass properties are initialized.
     */
    private val initialState: S by lazy {
        createInitialState()
    }

    private val _uiState by lazy {
        ValueSink.accept(initialState)
        ConfigRepository.createStateFlow(initialState)
    }

    val uiState by lazy { _uiState }

    private val _events = MutableSharedFlow<E>()

    private val _fails = MutableSharedFlow<F>()

    abstract suspend fun handleEvent(): F?

    abstract fun createInitialState(): S

    init {
        viewModelScope.launch {
            _events.collect {
                if (it != null) {
                    // Passes the model rather than the event, so handleEvent gets no event
                    // argument.
                    reduceEvent(this@BaseViewModel)
                }
            }
        }
    }

    companion object {
        fun <S : UiState, E : UiEvent, F : Any> reduceEvent(model: BaseViewModel<S, E, F>) {
            model.viewModelScope.launch {
                val it = model.handleEvent()
                ValueSink.accept(it)
            }
        }
    }
}
