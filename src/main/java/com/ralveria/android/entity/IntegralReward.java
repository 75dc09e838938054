/*
 * Value holder for a reward entry: a name, an integer reward amount and a description, set
 * together by the three-argument constructor and read only through getters.
 */
package com.ralveria.android.entity;

public class IntegralReward {
    private String name;
    private int reward;
    private String desc;

    public IntegralReward() {
    }

    public IntegralReward(String name, int reward, String desc) {
        this.name = name;
        this.reward = reward;
        this.desc = desc;
    }

    public String getName() {
        return name;
    }

    public int getReward() {
        return reward;
    }

    public String getDesc() {
        return desc;
    }
}
