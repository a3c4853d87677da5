package Tools;

import Interface.CodeSelector;

import java.util.ArrayList;

/**
 * A last-in first-out stack of selectors; the codes panel keeps the folders it opened here, so
 * its back button returns to the one opened before.
 */
public class Stack {

	private final ArrayList<CodeSelector> selectors = new ArrayList<CodeSelector>();

	public void push(CodeSelector selector) {
		selectors.add(selector);
	}

	/**
	 * pop and top throw on an empty stack; check isEmpty first.
	 */
	public CodeSelector pop() {
		return selectors.remove(selectors.size() - 1);
	}

	public CodeSelector top() {
		return selectors.get(selectors.size() - 1);
	}

	public boolean isEmpty() {
		return selectors.isEmpty();
	}
}
