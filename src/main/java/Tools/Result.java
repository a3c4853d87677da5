package Tools;

import java.util.List;

/**
 * This class object represents a group result.
 * This object has the group name and the score of each of its warriors
 * (one or two).
 */
public class Result {

	private String groupName;
	private float score1;
	private float score2;
	private boolean singleWarrior;

	/**
	 * Constructs a new Result object with a group name, and its scores.
	 */
	public Result(String groupName, List<Float> scores) {

		// Any size other than 1 or 2 leaves groupName null, both scores 0 and singleWarrior false.
		if(scores.size()==2){
			this.groupName = groupName;
			score1 = scores.get(0);
			score2 = scores.get(1);
			singleWarrior = false;
		}else if(scores.size()==1){
			this.groupName = groupName;
			score1 = scores.get(0);
			// score2 stays 0 for a single warrior, so getScore2 returns 0.
			singleWarrior = true;
		}
	}
	
	/**
	 * @return the team group name
	 */
	public String getGroupName() {
		return groupName;
	}

	/**
	 * @return the first score
	 */
	public float getScore1() {
		return score1;
	}

	/**
	 * @return the second score
	 */
	public float getScore2() {
		return score2;
	}
	
	/**
	 * @return overall score (first+second, or only the first for a single warrior)
	 */
	public float getScore(){
		// Example: scores 3.5 and 2.0 give 5.5; a single warrior with 3.5 gives 3.5.
		if(singleWarrior)
			return score1;
		else
			return score1 + score2;
	}
	
	/**
	 * @return true if this object represents a single warrior.
	 */
	public boolean isSingleWarrior(){
		return singleWarrior;
	}
	
	/*
	 * (non-Javadoc)
	 * @see java.lang.Object#toString()
	 */
	@Override
	public String toString(){
		if(singleWarrior)
			return groupName + ": " + score1;
		else
			return groupName + ": " + score1 + ", " + score2;
	}
}
