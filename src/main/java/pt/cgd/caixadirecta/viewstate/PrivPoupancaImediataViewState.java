/*
 * Groups the three step states of one flow with the current step number. The constructor creates
 * an empty object for each step, so the step getters return non-null values until a setter
 * replaces one with null. The step index starts at 0 and is not range-checked.
 */
package pt.cgd.caixadirecta.viewstate;

public class PrivPoupancaImediataViewState extends ViewState
{
    public PrivPoupancaImediataStep1ViewState getViewStateStep1()
    {
        return mViewStateStep1;
    }

    public void setViewStateStep1(PrivPoupancaImediataStep1ViewState mViewStateStep1)
    {
        this.mViewStateStep1 = mViewStateStep1;
    }
    private PrivPoupancaImediataStep1ViewState mViewStateStep1;

    public PrivPoupancaImediataStep2ViewState getViewStateStep2()
    {
        return mViewStateStep2;
    }

    public void setViewStateStep2(PrivPoupancaImediataStep2ViewState mViewStateStep2)
    {
        this.mViewStateStep2 = mViewStateStep2;
    }
    private PrivPoupancaImediataStep2ViewState mViewStateStep2;

    public PrivPoupancaImediataStep3ViewState getViewStateStep3()
    {
        return mViewStateStep3;
    }

    public void setViewStateStep3(PrivPoupancaImediataStep3ViewState mViewStateStep3)
    {
        this.mViewStateStep3 = mViewStateStep3;
    }
    private PrivPoupancaImediataStep3ViewState mViewStateStep3;

    public int getCurrentStep()
    {
        return mCurrentStep;
    }
    public void setCurrentStep(int mCurrentStep)
    {
        this.mCurrentStep = mCurrentStep;
    }
    private int mCurrentStep;

    /**
     * Creating all three step objects up front lets callers write into any step without a null
     * check; for example, getViewStateStep2().setMontante(...) works on a fresh instance.
     */
    public PrivPoupancaImediataViewState()
    {
        mViewStateStep1 = new PrivPoupancaImediataStep1ViewState();
        mViewStateStep2 = new PrivPoupancaImediataStep2ViewState();
        mViewStateStep3 = new PrivPoupancaImediataStep3ViewState();
    }

}
