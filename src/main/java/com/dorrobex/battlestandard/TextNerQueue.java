/*
 * Bounded, synchronized FIFO queue held as a singly linked list; each put wraps an item and weight
 * in a new QueueObject at the tail, and get removes from the head.
 */
package com.dorrobex.battlestandard;

class TextNerQueue 
{
	private Node head, tail;
	private long maxLimit = 1000;
	private long count;
	
	private class Node
	{
		QueueObject    mQueueObject;
		Node				 next;
		
		Node (Object item, double weight)
		{
			mQueueObject = new QueueObject(item, weight);
			next = null;
		}
	}
	
	/**
	 * Capacity is the smaller of max and 1000, so TextNerQueue(5000) holds at most 1000.
	 */
	TextNerQueue (long max)
	{
		if (max < maxLimit)
		{
			maxLimit = max;
		}
		count =0;
		head = null;
		tail = null;
	}
	
	synchronized boolean isEmpty ()
	{
		return head == null;
	}
	
	synchronized long getCount ()
	{
		return count;
	}

	synchronized void clear ()
	{
		count =0;
		head = null;
		tail = null;
	}
	synchronized void put (Object item, double weight)
	{
		// When the queue is full the item is dropped silently, with no error.
		if (count < maxLimit)
		{
	        Node t = tail;
	        tail = new Node(item, weight);
	        if (isEmpty())
	        {
	        	head = tail;
	        }
	        else
	        {
	        	t.next = tail;
	        }
	        count++;
		}
	}
	
	synchronized void put (QueueObject object)
	{
		if (count < maxLimit)
		{
	        Node t = tail;
	        // The stored QueueObject is a new one built from the given item and weight, so get
	        // returns it rather than the passed instance.
	        tail = new Node(object.item, object.weight);
	        if (isEmpty())
	        {
	        	head = tail;
	        }
	        else
	        {
	        	t.next = tail;
	        }
	        count++;
		}
	}

	synchronized QueueObject get ()
	{
		QueueObject v = null;
		// Returns null on an empty queue.
		if (count > 0)
		{
			v = head.mQueueObject;
	        head = head.next;
	        count--;
		}
        return v;
	}
}
