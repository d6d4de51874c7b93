package com.fennetor.ourapp.model;

import com.fennetor.ourapp.returnExchange.Model.ReturnReasonsModel;

/**
 * A return reason (awRmaRequest/returnReasons): the shared ReturnReasonsModel.
 */
public class ReasonsModel extends ReturnReasonsModel {
}
