/*
 * Eases a value toward a target like a critically damped spring. Velocity is kept between calls,
 * so one instance drives one value; reset clears it.
 */
package com.game.app.core.util;

import com.badlogic.gdx.math.MathUtils;

public class SmoothDamper {
    public float velocity;

    public float smoothDamp(float current, float target, float smoothTime, float maxSpeed, float delta){
        smoothTime = Math.max(0.0001f, smoothTime);
        float omega = 2.0f / smoothTime;
        float x = omega * delta;
        // Polynomial approximation of e^-x: with smoothTime 0.5 and delta 0.016, x is 0.064 and
        // exp is about 0.938.
        float exp = 1.0f / (1.0f + x + 0.48f * x*x + 0.235f * x*x * x);
        float change = current - target;
        //max speed
        float maxChange = maxSpeed*smoothTime;
        change = MathUtils.clamp(change, -maxChange, maxChange);
        float temp = (velocity + omega*change)*delta;
        velocity = (velocity - omega*temp) * exp;
        float output = (change+temp)*exp + (current - change);
        // overshoot && adjust velocity
        if((target - current > 0.0f) == (output > target)){
            output = target;
            velocity = (output - target) / delta;
        }
        return output;
    }

    public void reset(){
        velocity = 0.0f;
    }
}
