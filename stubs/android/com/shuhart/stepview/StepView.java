/*
 * Stand-in for the StepView library, which no registry here serves: a small working view written
 * from SignUpScreen's calls alone. It draws one circle a step with its name below, the finished
 * steps green, the current one blue and those to come grey, and describes its state in its content
 * description.
 */
package com.shuhart.stepview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class StepView extends View {
    private final State state = new State();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private List<String> steps = new ArrayList<>();
    private int stepsNumber;
    private int currentStep;
    private boolean done;

    public StepView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(12 * getResources().getDisplayMetrics().scaledDensity);
    }

    public State getState() {
        return state;
    }

    /**
     * The named steps, or the number of unnamed ones where no names were given.
     */
    public int getStepCount() {
        return steps.isEmpty() ? stepsNumber : steps.size();
    }

    public void go(int step, boolean animate) {
        if (step >= 0 && step < getStepCount()) {
            currentStep = step;
            update();
        }
    }

    public void done(boolean isDone) {
        done = isDone;
        update();
    }

    private void update() {
        String name = currentStep < steps.size() ? ": " + steps.get(currentStep) : "";
        setContentDescription(done ? "Done" : "Step " + (currentStep + 1) + " of " + getStepCount() + name);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int count = getStepCount();
        float radius = getHeight() / 5f;
        for (int i = 0; i < count; i++) {
            float x = getWidth() * (i + 0.5f) / count;
            paint.setColor(done || i < currentStep ? Color.rgb(46, 125, 50) : i == currentStep ? Color.rgb(21, 101, 192) : Color.GRAY);
            canvas.drawCircle(x, radius * 1.5f, radius, paint);
            if (i < steps.size()) {
                paint.setColor(Color.BLACK);
                canvas.drawText(steps.get(i), x, getHeight() - paint.descent(), paint);
            }
        }
    }

    public class State {
        private List<String> pendingSteps = new ArrayList<>();
        private int pendingStepsNumber;

        public State steps(List<String> steps) {
            pendingSteps = steps;
            return this;
        }

        public State stepsNumber(int stepsNumber) {
            pendingStepsNumber = stepsNumber;
            return this;
        }

        public State animationDuration(int duration) {
            return this;
        }

        public void commit() {
            steps = new ArrayList<>(pendingSteps);
            stepsNumber = pendingStepsNumber;
            currentStep = 0;
            done = false;
            update();
        }
    }
}
