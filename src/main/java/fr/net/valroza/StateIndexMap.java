package fr.net.valroza;

final class StateIndexMap {
	
	static final int[] indexMap = new int[State.values().length];

	static {
		// Each slot is indexed by the State's ordinal, and a missing constant leaves its slot at 0.
		try {
			indexMap[State.OPEN.ordinal()] = '\001';
		} catch (NoSuchFieldError nosuchfielderror) {
		}
		try {
			indexMap[State.CLOSED.ordinal()] = 2;
		} catch (NoSuchFieldError nosuchfielderror1) {
		}
	}
	
}
