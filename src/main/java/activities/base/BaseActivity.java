/*
 * Gives wearable activities shared screen navigation, a Wearable API client created on first use
 * that sends one message to the paired handset, and a reply timeout. A subclass calls sendMessage,
 * which builds and connects the client, looks up connected nodes and, when exactly one is found,
 * sends the payload and reports the outcome through ISentMessageResult. The isWaitingForReply flag
 * is shared by sendMessage, the timeout Runnable and onPeerDisconnected: the latter two clear it
 * and show the no-connection message only while a reply is pending. Listeners are registered in
 * onConnected and removed, with the client disconnected, in onStop.
 */
package activities.base;

import activities.InformationalActivity;
import activities.MenuActivity;

import android.content.Intent;
import android.content.IntentSender;
import android.os.Bundle;
import android.os.Handler;
import android.support.wearable.activity.WearableActivity;
import android.util.Log;
import android.widget.TextView;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.wearable.MessageApi;
import com.google.android.gms.wearable.MessageEvent;
import com.google.android.gms.wearable.Node;
import com.google.android.gms.wearable.NodeApi;
import com.google.android.gms.wearable.Wearable;

import java.util.List;

import pt.cgd.caixadirecta.R;
import utilities.Utilities;

/**
 *
 * Generic activity to perfom some generic tasks such as:
 *  navigation
 *  send/reply messages from handset
 *
 */

public class BaseActivity extends WearableActivity implements
        MessageApi.MessageListener, NodeApi.NodeListener,
        GoogleApiClient.ConnectionCallbacks,
        GoogleApiClient.OnConnectionFailedListener {

    private static final String CLASS_TAG = "BASE ACTIVITY";
    /**
     * Request code passed to startResolutionForResult and matched in onActivityResult to recognise
     * the returned resolution.
     */
    private final int REQUEST_RESOLVE_ERROR = 1000;
    private static final String NO_CONNECTION = "no_conection";
    private final String TAG = "BaseActivity";
    private static final String INFO_LOG = "INFO_LOG";
    /**
     * Stays null until the first sendMessage call builds it, which is why onStop and
     * onActivityResult check for null before using it.
     */
    private GoogleApiClient mGoogleApiClient = null;
    /**
     * True while a resolution activity is running; onStop then keeps the client connected so the
     * result can still be acted on.
     */
    private boolean mResolvingError = false;
    /**
     * Set by sendMessage and cleared by the timeout Runnable or by a peer disconnect; subclasses
     * can read and clear it through the public accessors when a reply arrives.
     */
    private boolean isWaitingForReply = false;
    /**
     * Checked when the timeout Runnable fires; setTimeoutOff clears it so a Runnable that is
     * already posted does nothing when it runs.
     */
    private boolean timeoutEnable = false;
    /**
     * Posts the timeout Runnables so a pending one can be removed.
     */
    private final Handler timeoutHandler = new Handler();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //Configure ambient mode. Any activity that inherits the base activity will have this configs.
        setAmbientEnabled();
    }

    /**
     * Starts c as the root of a new task and clears every activity below it, so back does not
     * return to earlier screens.
     */
    protected void navigateAndClearStack(Class c) {
        Intent intent = new Intent(BaseActivity.this, c);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
    }

    /**
     * Pushes c onto the current back stack without a transition animation.
     */
    protected void navigateAndStack(Class c){
        Intent intent = new Intent(BaseActivity.this, c);
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
        startActivity(intent);
    }

    /**
     * With CLEAR_TOP, if c is already in the task, the activities above it are finished and it is
     * brought forward instead of a new copy being stacked; setFlags replaces all flags first, then
     * addFlags combines the rest.
     */
    protected void navigateAndStackB(Class c){
        Intent intent = new Intent(BaseActivity.this, c);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
        startActivity(intent);
    }

    /**
     * Same as navigateAndStack, but stores extra under the key extra_storage for the target
     * activity to read.
     */
    protected void navigateWithExtraAndStack(Class c, String extra_storage, String extra) {
        Intent intent = new Intent(BaseActivity.this, c);
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
        intent.putExtra(extra_storage, extra);
        startActivity(intent);
    }

    /**
     * CLEAR_TOP variant of navigateWithExtraAndStack, carrying extra under the key extra_storage.
     */
    protected void navigateWithExtraAndStackB(Class c, String extra_storage, String extra) {
        Intent intent = new Intent(BaseActivity.this, c);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
        intent.putExtra(extra_storage, extra);
        startActivity(intent);
    }

    protected void goBack() {
        finish();
        // Passing 0, 0 suppresses the exit animation, matching the no-animation flag used when
        // navigating forward.
        overridePendingTransition(0, 0);
    }

    public void changeHeaderText(String text) {
        // Requires the current layout to contain txt_back_iban; otherwise findViewById returns
        // null and setText throws.
        TextView backView = (TextView) findViewById(R.id.txt_back_iban);
        backView.setText(text);
    }

    @Override
    protected void onDestroy() {
        // Drops any pending timeout Runnable so it cannot show a message after the activity is
        // destroyed.
        timeoutHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    @Override
    protected void onStop() {
        // Skipped while a resolution is in progress, because the resolution activity stops this
        // one and onActivityResult still needs the client afterwards.
        if (!mResolvingError && mGoogleApiClient != null) {
            Wearable.MessageApi.removeListener(mGoogleApiClient, this);
            Wearable.NodeApi.removeListener(mGoogleApiClient, this);
            mGoogleApiClient.disconnect();
        }
        super.onStop();
    }

    @Override
    public void onConnected(Bundle bundle) {
        // Listeners are added only once the client is connected, so registration happens here
        // rather than when the client is built.
        mResolvingError = false;
        Wearable.MessageApi.addListener(mGoogleApiClient, this);
        Wearable.NodeApi.addListener(mGoogleApiClient, this);
    }

    @Override
    public void onConnectionSuspended(int i) {

    }

    @Override
    public void onConnectionFailed(ConnectionResult result) {
        // Further failures are ignored while a resolution is already running.
        if (!mResolvingError) {
            if (result.hasResolution()) {
                try {
                    mResolvingError = true;
                    // Launches the resolution UI; its outcome returns to onActivityResult with
                    // REQUEST_RESOLVE_ERROR.
                    result.startResolutionForResult(this, REQUEST_RESOLVE_ERROR);
                } catch (IntentSender.SendIntentException e) {
                    // There was an error with the resolution intent. Try again.
                    mGoogleApiClient.connect();
                }
            } else {
                // No resolution is possible, so the listeners are dropped and the client stays
                // disconnected until a later sendMessage calls connect again.
                mResolvingError = false;
                Wearable.MessageApi.removeListener(mGoogleApiClient, this);
                Wearable.NodeApi.removeListener(mGoogleApiClient, this);
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_RESOLVE_ERROR) {
            mResolvingError = false;
            // Reconnects only when the resolution succeeded and no connection is already up or
            // underway.
            if (resultCode == RESULT_OK && mGoogleApiClient != null
                    && !mGoogleApiClient.isConnecting() && !mGoogleApiClient.isConnected()) {
                mGoogleApiClient.connect();
            }
        }
    }

    /*MessageApi.MessageListener Methods.*/
    @Override
    public void onMessageReceived(MessageEvent messageEvent) {

    }

    /*
    send message to connected node (hand held)
    path - message's path
    message - message's payload
     */
    public void sendMessage(final String path, final String message, final ISentMessageResult callback) {

        // Marked before connecting, so a peer disconnect or a timeout during the attempt is
        // treated as an unanswered request.
        setIsWaitingForReply(true);

        // The first call builds the client with this activity as the connection and failure
        // callback; connect is asynchronous, so listeners are registered later in onConnected.
        if (mGoogleApiClient == null) {
            mGoogleApiClient = new GoogleApiClient.Builder(this)
                    .addApi(Wearable.API)
                    .addConnectionCallbacks(this)
                    .addOnConnectionFailedListener(this)
                    .build();
            mGoogleApiClient.connect();

        } else if (!mGoogleApiClient.isConnected()) {
            mGoogleApiClient.connect();
        }

        // The node list arrives asynchronously in onResult, and only from there is the actual
        // message sent.
        Wearable.NodeApi.getConnectedNodes(mGoogleApiClient).setResultCallback(
                new ResultCallback<NodeApi.GetConnectedNodesResult>() {
                    @Override
                    public void onResult(NodeApi.GetConnectedNodesResult getConnectedNodesResult) {
                        final List<Node> connectedNodes = getConnectedNodesResult.getNodes();

                        // A null or empty node list means no handset is reachable and the caller
                        // gets messageSent(false); a single node becomes the target, and with more
                        // than one no target is chosen.
                        if (connectedNodes != null && connectedNodes.size() != 0) {
                            if (connectedNodes.size() == 1) {
                                // Send a message to the node
                                Node node = connectedNodes.get(0);
                                sendMessageToHandset(path, node.getId(), message, callback);
                            } else {
                                //error
                                Log.v(TAG, "FATAL: several nodes found");
                            }

                        } else {
                            //phone is offline
                            callback.messageSent(false);
                        }
                    }
                }
        );
    }

    private void sendMessageToHandset(String path, String node, String message, final ISentMessageResult callback) {

        PendingResult<MessageApi.SendMessageResult> result;

        // A null message is sent with a null payload; otherwise the string is encoded with the
        // platform default charset by getBytes().
        if (message == null) {
            result = Wearable.MessageApi.sendMessage(mGoogleApiClient, node,
                    path, null);
        } else {
            result = Wearable.MessageApi.sendMessage(mGoogleApiClient, node,
                    path, message.getBytes());
        }

        // The delivery status, not the send call itself, decides the callback value: a successful
        // status yields true and any other status yields false.
        if (result != null) {
            result.setResultCallback(
                    new ResultCallback() {
                        @Override
                        public void onResult(Result result) {
                            if (result.getStatus().isSuccess()) {
                                //Success / message to phone sent
                                callback.messageSent(true);
                            } else {
                                //Error / message to phone not sent
                                callback.messageSent(false);
                            }
                        }
                    }
            );
        }
    }

    @Override
    public void onPeerConnected(Node node) {
    }

    @Override
    public void onPeerDisconnected(Node node) {
        //Connection error

        //If app is waiting for a reply from phone is necessary to handle no conenction exception

        if (isWaitingForReply()) {
            // Cleared so that a second disconnect event does not show the message again.
            setIsWaitingForReply(false);
            /*shutdown timeout because alternative handling is about to be called*/
            setTimeoutOff();

            //The alternative handling of having no conenction to phone (ex:to show message, ...).
            Utilities.showMessage(this, getResources().getString(R.string.NO_CONNECTION),
                    InformationalActivity.MessageType.CONNECTION_MESSAGE, MenuActivity.class);

        } else {
            // No reply was pending, so the lost connection is only logged.
            Log.v(CLASS_TAG, "Perdeu Ligacao, mas nao estava a espera de resposta.");
        }
    }

    public boolean isWaitingForReply() {
        return isWaitingForReply;
    }

    public void setIsWaitingForReply(boolean isWaitingForReply) {
        this.isWaitingForReply = isWaitingForReply;
    }

    /**
     * Method to set a timeout when contacting the phone. If it takes too long the
     * utilities methods will be called to proceed to the alternative state of no connection
     *
     * @param timeoutLength delay in milliseconds
     */
    public void setTimeout(final int timeoutLength) {
        // Each call removes any Runnable still pending before posting its own.
        timeoutHandler.removeCallbacksAndMessages(null);
        // Set to true again on every call, since an earlier setTimeoutOff may have cleared it.
        timeoutEnable = true;

        // timeoutHandler is bound to the Looper of the thread that created the activity.
        timeoutHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Example: setTimeout(5000) followed by setTimeoutOff after 2 s leaves the
                // Runnable posted, but when it runs at 5 s timeoutEnable is false and nothing is
                // shown.
                if (timeoutEnable) {
                    setIsWaitingForReply(false);
                    /* error found, going to alternative flow (message: NO conenction) */
                    Utilities.showMessage(BaseActivity.this, getResources().getString(R.string.NO_CONNECTION),
                            InformationalActivity.MessageType.CONNECTION_MESSAGE, MenuActivity.class);

                }
            }
        }, timeoutLength);

    }

    /**
     * Disables only the effect of the pending Runnable; it stays posted until it runs, or until
     * onDestroy or the next setTimeout removes it.
     */
    public void setTimeoutOff() {
        this.timeoutEnable = false;
    }

}
