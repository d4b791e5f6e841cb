/*
 * Help popup for the access code at pre-enrolment. init inflates its layout once, and show
 * attaches that view through PopupView.setView at 0, 0, ignoring the x and y it receives. Nothing
 * else is set on the view, so all of its content comes from the layout resource.
 */
package pt.cgd.caixadirecta.popups;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import pt.cgd.caixadirecta.R;
import pt.cgd.caixadirecta.ui.PopupView;

public class CodAcessoPreAdesaoHelpPopup extends PopupView
{

    protected View mThisView;
    private LayoutInflater mInflater;

    public CodAcessoPreAdesaoHelpPopup(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);
        init(context);
    }

    public CodAcessoPreAdesaoHelpPopup(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        init(context);
    }

    public CodAcessoPreAdesaoHelpPopup(Context context)
    {
        super(context);
        init(context);
    }

    private void init(Context context)
    {
        mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        mThisView = mInflater.inflate(R.layout.layout_cod_acesso_preadesao_help_popup, null, false);
    }

    public void show(ViewGroup parent, int x, int y)
    {
        super.setView(mThisView, parent, 0, 0);
    }

}
