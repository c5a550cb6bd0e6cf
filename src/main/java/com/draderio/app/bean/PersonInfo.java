/*
 * Holds the user's sex, height, weight, birth date, daily step goal and blood-pressure medication
 * flag as plain fields. The setters do no checks, so any value is stored exactly as given.
 */
package com.draderio.app.bean;

import com.mylib.lib.base.BaseBean;

/**
 * The user's personal data, stored by PersonSp through Java serialization.
 */
public class PersonInfo extends BaseBean {
    // 1 男，2 女
    private int sex;
    // 厘米
    private float height;
    // 公斤
    private float weight;
    // yyyy-MM-dd
    private String birthDate;
    // 每日目标步数
    private String movingTarget;
    /**
     * Stays false until the setter is called; AppTestSupport.person never sets it.
     */
    private boolean hasBpMedication;

    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        // The value is not checked, so codes other than 1 and 2 are stored unchanged.
        this.sex = sex;
    }

    public float getHeight() {
        return height;
    }

    public void setHeight(float height) {
        this.height = height;
    }

    public float getWeight() {
        return weight;
    }

    public void setWeight(float weight) {
        this.weight = weight;
    }

    public String getBirthDate() {
        return birthDate;
    }

    public void setBirthDate(String birthDate) {
        this.birthDate = birthDate;
    }

    public String getMovingTarget() {
        return movingTarget;
    }

    public void setMovingTarget(String movingTarget) {
        // The goal is kept as text, such as "8000"; in the tests this becomes a step ring maximum
        // of 8000.
        this.movingTarget = movingTarget;
    }

    public boolean isHasBpMedication() {
        return hasBpMedication;
    }

    public void setHasBpMedication(boolean hasBpMedication) {
        this.hasBpMedication = hasBpMedication;
    }
}
