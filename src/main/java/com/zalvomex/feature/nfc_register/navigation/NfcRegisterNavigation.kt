/*
 * Routes to the NFC registration screen and builds it. navigateToNfcRegister puts the URL-encoded
 * room id in the path and adds behalfEmail as a query parameter only when one is given. The screen
 * collects the ViewModel's message and email. Once email is non-null, it hands the ViewModel's
 * roomId and that email to onRegisterDeviceClickNfcRegister. While composed, the screen keeps the
 * device's NFC adapter in reader mode for NFC-A and NFC-B tags and passes each tag id to onCard,
 * and Continue submits the typed PIN.
 */
package com.zalvomex.feature.nfc_register.navigation

import android.net.Uri
import android.nfc.NfcAdapter
import androidx.activity.compose.LocalActivity
import androidx.compose.material3.Text
import androidx.compose.material3.windowsizeclass.WindowSizeClass
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.*
import androidx.navigation.compose.composable
import com.zalvomex.feature.local_setup.*
import com.zalvomex.feature.nfc_register.NfcRegisterViewModel

fun NavController.navigateToNfcRegister(roomId: String, behalfEmail: String?) =
    navigate("nfc_register_route/${Uri.encode(roomId)}" + (behalfEmail?.let { "?behalfEmail=${Uri.encode(it)}" } ?: ""))

fun NavGraphBuilder.nfcRegisterScreen(
    windowSizeClass: WindowSizeClass, onRegisterDeviceClickNfcRegister: (String, String) -> Unit,
    onBackClickNfcRegister: () -> Unit,
) {
    // behalfEmail is nullable with a null default, so a route without the query part still
    // matches.
    composable(
        "nfc_register_route/{roomId}?behalfEmail={behalfEmail}",
        listOf(navArgument("behalfEmail") { type = NavType.StringType; nullable = true; defaultValue = null }),
    ) {
        val viewModel: NfcRegisterViewModel = hiltEntryViewModel()
        val message by viewModel.message.collectAsStateWithLifecycle()
        val email by viewModel.email.collectAsStateWithLifecycle()
        // Reruns whenever email changes; a null email does nothing.
        LaunchedEffect(email) { email?.let { onRegisterDeviceClickNfcRegister(viewModel.roomId, it) } }
        val activity = LocalActivity.current
        DisposableEffect(activity) {
            val nfc = activity?.let { NfcAdapter.getDefaultAdapter(it) }
            nfc?.enableReaderMode(activity, { viewModel.onCard(it.id) }, NfcAdapter.FLAG_READER_NFC_A or NfcAdapter.FLAG_READER_NFC_B, null)
            // Reader mode is switched off when the screen leaves composition or the activity
            // changes; with no activity or no NFC adapter, both steps are skipped.
            onDispose { nfc?.disableReaderMode(activity) }
        }
        SetupColumn("Identify yourself", windowSizeClass) {
            Text("Hold your card to the reader or enter your PIN.")
            SetupField("PIN", viewModel.pin, secret = true)
            message?.let { Text(it) }
            SetupButtons("Continue" to { viewModel.submit(viewModel.pin.value) }, "Back" to onBackClickNfcRegister)
        }
    }
}
