/*
 * Tracks the current step of a three-step flow, asking the subclass for a step's view the first
 * time that step is reached and then telling it of every move.
 */
package pt.cgd.caixadirecta.business;

import android.view.View;

public abstract class Abstract3Step
{
    static final int NR_VIEWS = 3;
    private int mCurrentStep = 0;
    private View[] mViewArray = new View[NR_VIEWS];

    public void moveToNextStep()
    {
        // Callers must not move past step 2 or before step 0, as the index goes straight into the
        // array.
        int aux = mCurrentStep + 1;

        if(mViewArray[aux] == null)
        {
            mViewArray[aux] = getViewAtPosition(aux);
        }

        mCurrentStep = aux;
        onMoveToStep(mCurrentStep);
    }

    public void moveToPreviousStep()
    {
        int aux = mCurrentStep - 1;

        if(mViewArray[aux] == null)
        {
            mViewArray[aux] = getViewAtPosition(aux);
        }

        mCurrentStep = aux;
        onMoveToStep(mCurrentStep);
    }

    protected abstract void onMoveToStep(int posicao);

    protected abstract View getViewAtPosition(int posicao);

    public int getCurrentStep()
    {
        return mCurrentStep;
    }
}
