mov cx,2
loop $
