/*
 * Pairs a content string with its realAnswer string; the constructor sets both together.
 */
package com.weltario.cooler.data.entity;

import java.io.Serializable;

public class IdiomAnswerInfo implements Serializable {

    public IdiomAnswerInfo(String content, String realAnswer) {
        this.content = content;
        this.realAnswer = realAnswer;
    }

    public String content;

    public String realAnswer;
}
