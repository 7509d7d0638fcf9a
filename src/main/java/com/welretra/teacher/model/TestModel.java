/*
 * Empty BaseModel subclass that adds no fields or behaviour of its own.
 */
package com.welretra.teacher.model;

import library.commonModel.BaseModel;

public class TestModel extends BaseModel {
}
