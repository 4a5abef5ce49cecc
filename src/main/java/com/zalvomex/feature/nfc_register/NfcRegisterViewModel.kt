/*
 * Turns a typed PIN or an NFC card id into an on-behalf email for registration. Both inputs go
 * through submit, which clears message and calls an AskPinUseCase built here from the socket sync
 * manager and utils. Success stores the email, and failure stores the error text. email starts
 * from the behalfEmail route argument, if one was given.
 */
package com.zalvomex.feature.nfc_register

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.zalvomex.IDeviceAdmin
import com.zalvomex.core.data.util.IUtils
import com.zalvomex.core.domain.AskPinUseCase
import com.zalvomex.core.domain.SettingsUseCaseFactory
import com.zalvomex.sync.status.SocketSyncManager
import dagger.hilt.android.lifecycle.HiltViewModel
import java.math.BigInteger
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

@HiltViewModel
class NfcRegisterViewModel @Inject constructor(
    savedStateHandle: SavedStateHandle, socketSyncManager: SocketSyncManager, utils: IUtils, deviceAdmin: IDeviceAdmin,
    settingsUseCaseFactory: SettingsUseCaseFactory,
) : ViewModel() {
    private val askPinUseCase = AskPinUseCase(socketSyncManager, utils)
    val roomId: String = savedStateHandle["roomId"] ?: ""
    val pin = MutableStateFlow("")
    val message = MutableStateFlow<String?>(null)

    val email = MutableStateFlow(savedStateHandle.get<String>("behalfEmail"))

    fun submit(code: String) {
        message.value = null
        viewModelScope.launch { askPinUseCase(code).onSuccess { email.value = it }.onFailure { message.value = it.message } }
    }

    /**
     * Reads the bytes as an unsigned big-endian number in decimal, e.g. bytes 01 00 give "256".
     * Signum 1 keeps a high leading bit from making the value negative.
     */
    fun onCard(id: ByteArray) = submit(BigInteger(1, id).toString())
}
