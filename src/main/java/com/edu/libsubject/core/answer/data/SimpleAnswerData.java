/*
 * Adds no members, so it carries only what BaseItemAnswer declares.
 */
package com.edu.libsubject.core.answer.data;

public class SimpleAnswerData extends BaseItemAnswer {

}
