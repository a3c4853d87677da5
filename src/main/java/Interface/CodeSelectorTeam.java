package Interface;

import java.awt.Color;
import java.awt.Point;

/**
 * A team in the Selected panel: one selector, or two that fight as one group, in one colour.
 */
public class CodeSelectorTeam {

	public CodeSelector selector1;
	public CodeSelector selector2;

	private final Color teamColor;
	/** The slot the last removed member left, or null while no member was removed. */
	private Point freeSlot;

	public CodeSelectorTeam(CodeSelector selector, Color teamColor, int x, int y) {
		this.teamColor = teamColor;
		// The first member takes the given slot; freeSlot stays null.
		selector1 = place(selector, new Point(x, y));
	}

	/**
	 * A team takes a second member while it holds one selector that has Team status, is neither
	 * a zombie nor a folder, and there is a slot for the new member that covers no other selector.
	 */
	public boolean selectorCanBeAdded() {
		// False when the team is empty or already has two members.
		if ((selector1 == null) == (selector2 == null))
			return false;
		// After removeSelector(1), the one member left is selector2.
		CodeSelector member = (selector1 != null) ? selector1 : selector2;
		return member.isPartOfTeam() && !member.isZombie() && !member.isFolder() && getFreeSlot() != null;
	}

	public void addFirstSelector(CodeSelector selector) {
		// setTeamStatus touches both members, so the other one must already be present.
		selector1 = place(selector, getFreeSlot());
		setTeamStatus();
	}

	public void addSecondSelector(CodeSelector selector) {
		selector2 = place(selector, getFreeSlot());
		setTeamStatus();
	}

	/**
	 * Any other number does nothing; the freed location is kept so the next member can fill it.
	 */
	public void removeSelector(int selectorNumber) {
		if (selectorNumber == 1) {
			freeSlot = selector1.getLocation();
			selector1 = null;
		} else if (selectorNumber == 2) {
			freeSlot = selector2.getLocation();
			selector2 = null;
		}
	}

	public boolean isFolder() {
		return selector1 != null && selector1.isFolder();
	}

	/**
	 * Also recolours the selector and refreshes its Add button for its new team.
	 */
	private CodeSelector place(CodeSelector selector, Point slot) {
		selector.setLocation(slot);
		selector.setTeamColor(teamColor);
		selector.updateAddButton();
		return selector;
	}

	private void setTeamStatus() {
		selector1.changeToTeamStatus();
		selector2.changeToTeamStatus();
	}

	/**
	 * The slot a removed member left while no other selector took it, else, for the last team of
	 * the Selected panel, the panel's next slot; null when neither is free.
	 */
	private Point getFreeSlot() {
		CodeSelectorPanel panel = AllSelectorsPane.selectedPanel;
		// The remembered slot is reused only while no selector of any team sits exactly there.
		if (freeSlot != null && !slotTaken(panel, freeSlot))
			return freeSlot;
		// Only the panel's last team may take the slot after the last selector; this throws if the
		// panel holds no teams.
		if (panel.teams.get(panel.teams.size() - 1) == this)
			return new Point(panel.getLastSelectorX(), panel.getLastSelectorY());
		return null;
	}

	private static boolean slotTaken(CodeSelectorPanel panel, Point slot) {
		for (CodeSelectorTeam team : panel.teams) {
			if (team.selector1 != null && team.selector1.getLocation().equals(slot)
					|| team.selector2 != null && team.selector2.getLocation().equals(slot))
				return true;
		}
		return false;
	}
}
