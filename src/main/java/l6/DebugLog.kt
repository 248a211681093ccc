package l6

typealias DebugLog = logging.DebugLog
