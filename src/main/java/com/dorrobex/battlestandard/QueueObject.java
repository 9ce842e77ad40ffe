/*
 * Holds an arbitrary object together with a double weight.
 */
package com.dorrobex.battlestandard;

class QueueObject {
	Object item;
	double weight;

	QueueObject(Object value, double p) {
		this.item = value;
		this.weight = p;
	}
}
