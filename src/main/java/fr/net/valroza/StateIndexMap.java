package fr.net.valroza;

final class StateIndexMap {
	
	static final int[] indexMap = new int[State.values().length];

	static {
		// Each slot is indexed by State value minus one, and a missing constant leaves its slot at
		// 0.
		try {
			indexMap[State.OPEN - 1] = '\001';
		} catch (NoSuchFieldError nosuchfielderror) {
		}
		try {
			indexMap[State.CLOSED - 1] = 2;
		} catch (NoSuchFieldError nosuchfielderror1) {
		}
	}
	
}
