/*
 * Shows rotating security messages on the public home screen and opens server-provided pages from
 * four link buttons. Construction inflates the layout and caches the text, title and image views.
 * It then creates a repeating background task, stores it on the hosting PublicHomeActivity and
 * starts it, so the context must be that activity or the casts fail. The task publishes progress
 * every 45 seconds. On the UI thread, onProgressUpdate reads the literals keyed by
 * mCurrentDisclaimer and advances that index. Each button asks CaixatecViewModel for its source's
 * URL and launches a view intent when a usable one arrives.
 */
package pt.cgd.caixadirecta.widgets;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import pt.cgd.caixadirecta.PublicHomeActivity;
import pt.cgd.caixadirecta.R;
import pt.cgd.caixadirecta.logic.Model.Soap.InOut.Caixatec.MobileUrlOut;
import pt.cgd.caixadirecta.logic.Model.Soap.Services.Caixatec.Caixatec;
import pt.cgd.caixadirecta.logic.Soap.ViewModel.CaixatecViewModel;
import pt.cgd.caixadirecta.utils.Literals;

public class PubHomeLoginMessagesWidget extends RelativeLayout {

    private TextView mText;
    private TextView mTitle;
    private ImageView mImage;
    private String mPackageName;

    /**
     * Index of the next disclaimer to show; it is read and changed only in onProgressUpdate, which
     * runs on the UI thread, so the background loop never touches it.
     */
    private int mCurrentDisclaimer=0;

    public PubHomeLoginMessagesWidget(Context context) {
        super(context);
        init(context);
    }

    public PubHomeLoginMessagesWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public PubHomeLoginMessagesWidget(Context context, AttributeSet attrs,
                                      int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    @SuppressLint("NewApi") private void init(Context context) {
        LayoutInflater layout = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        layout.inflate(R.layout.widget_pubhome_login_messages, this);
        mText = (TextView)findViewById(R.id.login_security_message_text);
        mTitle = (TextView)findViewById(R.id.login_security_message_title);
        mImage = (ImageView)findViewById(R.id.login_security_message_image);
        // Kept for the drawable lookup in onProgressUpdate, where getIdentifier needs the package
        // that owns the resources.
        mPackageName=context.getPackageName();

        ((PublicHomeActivity)getContext()).setLoopMensagensTask(new LoopMensagensTask());

        // From API 11, plain execute() runs tasks one at a time on a shared serial executor, and
        // this task never ends on its own, so the thread pool keeps it from holding up other
        // AsyncTasks.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            ((PublicHomeActivity)getContext()).getLoopMensagensTask().executeOnExecutor(
                    AsyncTask.THREAD_POOL_EXECUTOR);
        } else {
            ((PublicHomeActivity)getContext()).getLoopMensagensTask().execute();
        }

        initOnClickListeners();
    }

    private void initOnClickListeners(){
        OnClickListener clickListener = new OnClickListener(){
            @Override
            public void onClick(View v){
                switch (v.getId()){
                    case R.id.login_messages_button_precario:
                        getMobileUrl(Caixatec.SOURCES.PRECARIO);
                        break;
                    case R.id.login_messages_button_ajuda:
                        getMobileUrl(Caixatec.SOURCES.AJUDA);
                        break;
                    case R.id.login_messages_button_seguranca:
                        getMobileUrl(Caixatec.SOURCES.SEGURANCA);
                        break;
                    case R.id.login_messages_button_politica:
                        getMobileUrl(Caixatec.SOURCES.POLITICAPRIVACIDADE);
                        break;
                }
            }
        };
        findViewById(R.id.login_messages_button_precario).setOnClickListener(clickListener);
        findViewById(R.id.login_messages_button_seguranca).setOnClickListener(clickListener);
        findViewById(R.id.login_messages_button_ajuda).setOnClickListener(clickListener);
        findViewById(R.id.login_messages_button_politica).setOnClickListener(clickListener);
    }


    private void getMobileUrl(Caixatec.SOURCES source){


        CaixatecViewModel.getMobileURL(Caixatec.DEVICES.ANDROID, source, new CaixatecViewModel.OnTaskCompletedListener() {
            @Override
            public void OnTaskCompleted(Object result) {
                MobileUrlOut response = (MobileUrlOut) result;
                // A null response, a null URL or an empty URL is dropped silently, so the click
                // has no visible effect.
                if(response !=null && response.getUrl()!=null && !response.getUrl().isEmpty()) {
                    Intent i = new Intent(Intent.ACTION_VIEW);
                    i.setData(Uri.parse(response.getUrl()));
                    getContext().startActivity(i);
                }
            }
        });
    }

    public class LoopMensagensTask extends AsyncTask<Void, Void, Void> {
        @Override
        protected Void doInBackground(Void... params){
            // The loop stops only through cancel(); cancel(true) interrupts the sleep, the
            // exception is logged, and the next isCancelled check ends the loop.
            while (!isCancelled()) {
                // Publishing before sleeping makes the first disclaimer appear right after start
                // rather than 45 seconds later.
                publishProgress();
                try {
                    Thread.sleep(45000);
                } catch(InterruptedException ex){
                    Log.d(getClass().getName(), "Method doInBackground", ex);
                }
            }
            return null;
        }

        @Override
        protected void onProgressUpdate(Void... values){
            super.onProgressUpdate(values);

            // Show the next disclaimer; when none exists for the current index, restart the cycle
            if(Literals.literalExists("seguranca.disclaimer.titulo."+mCurrentDisclaimer,getContext())){
                mText.setText(Literals.getLabel(getContext(),"seguranca.disclaimer.texto."+mCurrentDisclaimer));
                mTitle.setText(Literals.getLabel(getContext(),"seguranca.disclaimer.titulo."+mCurrentDisclaimer));

                // The image literal is a suffix, e.g. a value of 3 gives the drawable name
                // disclaimer3; getIdentifier returns 0 when no such drawable exists, which selects
                // the shield fallback.
                String imagemName="disclaimer"+Literals.getLabel(getContext(),"seguranca.disclaimer.imagem."+mCurrentDisclaimer);
                int resId=getContext().getResources().getIdentifier(imagemName, "drawable",mPackageName );

                if(resId>0){
                    mImage.setImageBitmap(BitmapFactory.decodeResource(getContext().getResources(),
                            resId));
                }
                else
                    mImage.setImageBitmap(BitmapFactory.decodeResource(getContext().getResources(),
                            R.drawable.pubhome_login_messages_shield));
            }
            else
                mCurrentDisclaimer=0;

            // The increment follows either branch, so after a reset the index continues from 1 and
            // the views keep their previous content for that tick.
            mCurrentDisclaimer+=1;

        }
    }
}
